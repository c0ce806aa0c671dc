/*
 * Shows the editor's background picker: a gradient list, loaded once from Firebase Remote Config
 * or from a built-in JSON fallback, feeds the tab strip and a horizontal RecyclerView through the
 * same list, so tab and page positions match. TabRecyclerLinker then keeps the tabs and the list
 * scroll in step. The fragment shares the activity's EditorViewModel and observes its
 * selectedBackground flow to toggle the "none" marker and refresh every row's selection state.
 */
package app.ui.editor

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.MediaClickListener
import app.ext.launchInLifecycle
import app.models.BackgroundGradient
import app.models.BackgroundItem
import app.story.adapter.BackgroundGroupAdapter
import app.viewbinding.EditorBgBinding
import app.viewmodel.EditorViewModel
import widget.TabRecyclerLinker
import com.alroren.epicreel.storymaker.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import ui.BaseFragment
import java.util.ArrayList
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class EditorBgFragment : BaseFragment<EditorBgBinding>() {

    /**
     * Scoped to the host activity, so the selection seen here is the same instance other fragments
     * of that activity read and write.
     */
    val viewModel by activityViewModels<EditorViewModel>()
    /**
     * BackgroundItemsLoader is itself a () -> ArrayList function, so it can serve as the lazy
     * initializer; it runs once per fragment instance, on the thread that first reads items, which
     * is the main thread during initView.
     */
    val items by lazy(BackgroundItemsLoader)
    /**
     * Built from the same items list that the tabs come from, so tab index and adapter position
     * refer to the same group.
     */
    private val adapter by lazy {
        BackgroundGroupAdapter(
            this,
            viewModel,
            items
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): EditorBgBinding =
        EditorBgBinding.bind(inflater.inflate(R.layout.fragment_editor_bg, container, false))

    override fun initView() {
        launchInLifecycle {
            // Runs until the lifecycle scope ends; each new selection both updates the marker and
            // repaints the rows.
            viewModel.selectedBackground.collect { item ->
                binding.viewSelectedNone.isVisible = item.mode == 1
                // Notifies every position with PAYLOAD_VIEW_SELECTED rather than without a
                // payload, so the adapter can do a partial bind of the selection state instead of
                // a full rebind.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, PAYLOAD_VIEW_SELECTED)
            }
        }

        with(binding) {
            // The same radius rounds only the top corners of the thumbnail and only the bottom
            // corners of the label, so their rounding complements each other.
            val radius = resources.getDimension(R.dimen._6sdp)
            noneThumb.shapeAppearanceModel = noneThumb.shapeAppearanceModel.toBuilder()
                .setTopLeftCornerSize(radius)
                .setTopRightCornerSize(radius)
                .setBottomLeftCornerSize(0f)
                .setBottomRightCornerSize(0f)
                .build()
            backgroundTextNone.shapeAppearanceModel = backgroundTextNone.shapeAppearanceModel.toBuilder()
                .setTopLeftCornerSize(0f)
                .setTopRightCornerSize(0f)
                .setBottomLeftCornerSize(radius)
                .setBottomRightCornerSize(radius)
                .build()
            // Clearing first keeps tabs from doubling if initView runs again for a recreated view.
            tabLayoutPackage.removeAllTabs()
            items.forEach {
                tabLayoutPackage.addTab(tabLayoutPackage.newTab().setText(it.name))
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Each tab index maps to the adapter position of the same value; with the loader's
            // single item this is one tab pointing at position 0.
            TabRecyclerLinker(recyclerView, tabLayoutPackage, items.indices.toList()).attach()
            filterNone.setOnClickListener(MediaClickListener(this@EditorBgFragment, 5))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

// Fallback gradient list used when the remote value is missing, empty or unreadable.
private const val DEFAULT_BACKGROUND_JSON =
    "[\n  [\n    \"#ffffff\",\n    null,\n    null,\n    \"7\"\n  ],\n  [\n    \"#FFC107\",\n    null,\n    null,\n    \"7\"\n  ],\n  [\n    \"#4CAF50\",\n    null,\n    null,\n    \"7\"\n  ],\n  [\n    \"#03A9F4\",\n    null,\n    null,\n    \"7\"\n  ],\n  [\n    \"#673AB7\",\n    null,\n    null,\n    \"7\"\n  ],\n  [\n    \"#F44336\",\n    null,\n    null,\n    \"7\"\n  ],\n  [\n    \"#B2FEFA\",\n    \"#0ED2F7\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#ee9ca7\",\n    \"#ffdde1\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#12c2e9\",\n    \"#c471ed\",\n    \"#f64f59\",\n    \"7\"\n  ],\n  [\n    \"#FC466B\",\n    \"#3F5EFB\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#EB3349\",\n    \"#F45C43\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#40E0D0\",\n    \"#FF8C00\",\n    \"#FF0080\",\n    \"7\"\n  ],\n  [\n    \"#355C7D\",\n    \"#6C5B7B\",\n    \"#C06C84\",\n    \"7\"\n  ],\n  [\n    \"#74ebd5\",\n    \"#ACB6E5\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#ff9966\",\n    \"#ff5e62\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#7F00FF\",\n    \"#E100FF\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#43C6AC\",\n    \"#191654\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#ef32d9\",\n    \"#89fffd\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#BE93C5\",\n    \"#7BC6CC\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#808080\",\n    \"#3fada8\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#2C3E50\",\n    \"#FD746C\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#2C3E50\",\n    \"#4CA1AF\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#ff4b1f\",\n    \"#1fddff\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#833ab4\",\n    \"#fd1d1d\",\n    \"#fcb045\",\n    \"7\"\n  ],\n  [\n    \"#FEAC5E\",\n    \"#C779D0\",\n    \"#fcb045\",\n    \"7\"\n  ],\n  [\n    \"#FDFC47\",\n    \"#24FE41\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#00c6ff\",\n    \"#00c6ff\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#FBD3E9\",\n    \"#BB377D\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#B993D6\",\n    \"#8CA6DB\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#D3959B\",\n    \"#BFE6BA\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#f857a6\",\n    \"#ff5858\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#4776E6\",\n    \"#8E54E9\",\n    null,\n    \"7\"\n  ],\n  [\n    \"#59d388\",\n    \"#c8df77\",\n    \"#fe56cd\",\n    \"7\"\n  ],\n  [\n    \"#6f5af3\",\n    \"#e9c4f8\",\n    \"#72e3cf\",\n    \"7\"\n  ]\n]"

private object BackgroundItemsLoader : () -> ArrayList<BackgroundItem> {
    override fun invoke(): ArrayList<BackgroundItem> {
        // Any failure in fetching, parsing or converting the remote value drops to the catch
        // branch, which rebuilds from the built-in JSON.
        val hexGradients = try {
            val remoteJson = try {
                // A failure to reach the Remote Config instance is treated like a missing value.
                FirebaseRemoteConfig.getInstance().getString("background_json_config")
            } catch (e: Exception) {
                DEFAULT_BACKGROUND_JSON
            }
            // An empty remote string, such as an unset key, also selects the built-in list.
            val json = if (!TextUtils.isEmpty(remoteJson)) remoteJson else DEFAULT_BACKGROUND_JSON
            val typeToken = object : TypeToken<Array<Array<String>>?>() {}
            val theList = GsonBuilder().create().fromJson<Array<Array<String>>>(json, typeToken.type)
            BackgroundGradient.parseGradients(theList)
        } catch (e : Exception){
            // A malformed remote value also falls back to the built-in list.
            e.printStackTrace()
            // This second parse is not wrapped, so an exception here would propagate out of the
            // lazy initializer.
            BackgroundGradient.parseGradients(GsonBuilder().create().fromJson(DEFAULT_BACKGROUND_JSON, Array<Array<String>>::class.java))
        }
        // All gradients go into one BackgroundItem, so on every returned path the list has exactly
        // one element and the fragment shows one tab.
        return arrayListOf(BackgroundItem(hexGradients))
    }
}
