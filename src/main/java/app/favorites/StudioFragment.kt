/*
 * Lists the user's saved videos and offers dialogs to delete, open or rename one, with a banner
 * area whose visibility follows premium status. setupViews ties the shared premium flow to the ad
 * container, attaches the adapter, observes the view model's videos with VideoListObserver and
 * loads a banner. The adapter reports taps through the three StoryActionListener methods with the
 * current list and a position. Each handler resolves the item with getOrNull first, so an
 * out-of-range position does nothing.
 */
package app.favorites

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.StoryActionListener
import app.adapters.StudioAdapter
import app.clicks.DismissClickListener
import app.ext.collectWithViewModel
import app.promo.TaggedClickListener
import app.viewbinding.FragmentStudioBinding
import app.viewbinding.DialogRenameStudioBinding as LabelBinding
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.viewmodels.CrownViewModel
import kotlinx.coroutines.flow.FlowCollector
import observers.VideoListObserver
import rename.FileNameFilter
import rename.RenameClickListener
import rename.RenameTextWatcher
import studio.StudioVideo
import studio.StudioViewModel
import studio.StudioViewModelFactory
import ui.BaseFragment

class StudioFragment : BaseFragment<FragmentStudioBinding>(), StoryActionListener {

    /**
     * Scoped to the host activity, so this fragment shares one CrownViewModel instance with the
     * activity and its other fragments.
     */
    private val studioViewModel: CrownViewModel by activityViewModels()
    /**
     * Needs a factory because the view model takes the application's repository; the cast requires
     * the application to be MyApplication.
     */
    private val videoViewModel: StudioViewModel by viewModels {
        StudioViewModelFactory((requireActivity().application as MyApplication).repository)
    }
    /**
     * Built on first access in setupViews and then kept for the fragment's lifetime.
     */
    val videoAdapter by lazy { StudioAdapter(this, this) }

    companion object {
        const val defaultIndex = 0
    }

    // Shows the banner container only while the user has no premium access.
    private class AdsVisibilityCollector(private val fragment: StudioFragment) : FlowCollector<Boolean> {

        /**
         * The emitted value is not read; each emission only triggers a fresh isPremium() check.
         */
        override suspend fun emit(value: Boolean) {
            fragment.binding.adsContainer.visibility = if (!MyApplication.isPremium()) View.VISIBLE else View.GONE
        }
    }

    override fun setupViews() {
        collectWithViewModel(this) {
            studioViewModel.premiumState.collect(
                AdsVisibilityCollector(
                    this@StudioFragment
                )
            )
        }

        binding.btnBack.setOnClickListener(BackButtonListener(this, 2))
        binding.btnSetting.setOnClickListener(ExploreClickListener(this, 2))
        binding.btnExplore.setOnClickListener(TaggedClickListener(this, 5))

        val recyclerView = binding.recyclerView

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = videoAdapter
        videoViewModel.videos.observe(this, VideoListObserver(this))

        val adsContainer: FrameLayout = binding.adsContainer
        loadBanner(adsContainer)
    }

    override fun onViewReady() {
        logScreenEvent("screen_studio")
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStudioBinding {
        return FragmentStudioBinding.inflate(inflater, container, false)
    }

    override fun onItemClick(items: List<StudioVideo>, position: Int) {
        // Out of range yields null, e.g. position 3 on a three-item list, so no dialog opens.
        val item: StudioVideo? = items.getOrNull(position)
        item?.let {

            val context: Context? = context

            // Context is null once the fragment is detached; then no dialog is built or shown.
            val dialog = (if (context != null) {
                val builder = MaterialAlertDialogBuilder(context)

                val dialogBuilder = builder.setTitle(R.string.delete_selected_video)

                dialogBuilder.setMessage(R.string.msg_delete_video)

                dialogBuilder.setNegativeButton(android.R.string.cancel, CancelClickListener.INSTANCE)
                // The video is passed to the positive-button listener, so deletion happens only
                // after the user confirms.
                dialogBuilder.setPositiveButton(R.string.delete, DeleteConfirmListener(this, it))

                dialogBuilder.create()
            } else {
                null
            })

            dialog?.show()
        }
    }

    override fun onItemMore(items: List<StudioVideo>, position: Int) {
        val item: StudioVideo? = items.getOrNull(position)

        item?.let {
            // Opens the video file at its stored path instead of showing a menu.
            openVideo(it.path)
        }
    }

    override fun onItemLongClick(items: List<StudioVideo>, position: Int) {
        val item: StudioVideo? = items.getOrNull(position)
        val activity: Activity? = activity

        // Both are needed below: the activity inflates the layout and hosts the dialog.
        if (item == null || activity == null) {
            return
        }

        // Inflated with no parent because the dialog supplies the container once setView attaches
        // it.
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_rename_studio, null, false)
        val binding = LabelBinding.bind(dialogView)

        with(binding) {
            // The 50-character filter matches counterMaxLength below, so the counter's limit and
            // the real input limit agree.
            editText.filters = arrayOf(
                InputFilter.LengthFilter(50),
                FileNameFilter
            )

            textInputLayout.counterMaxLength = 50
            editText.addTextChangedListener(RenameTextWatcher(binding, activity))

            // Prefills only a non-empty name and puts the cursor at the end of what the field
            // kept, so a 6-character name leaves the selection at index 6 and a longer name than
            // 50 at 50.
            if (!TextUtils.isEmpty(item.name)) {
                editText.setText(item.name)
                editText.setSelection(editText.text!!.length)
            }
        }

        val builder = MaterialAlertDialogBuilder(activity)
        builder.setTitle(R.string.rename)
        builder.setView(binding.root)

        // Created before the button listeners are set so that they can hold and dismiss this
        // dialog instance.
        val dialog = builder.create()

        binding.buttonCancel.setOnClickListener(DismissClickListener(dialog, 1))
        binding.buttonRename.setOnClickListener(RenameClickListener(binding, item, activity, dialog))
        dialog.show()
    }
}
