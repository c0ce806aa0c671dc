/*
 * Shows a dialog listing five playback speeds and passes the chosen one to callback. onCreateView
 * builds the view binding by hand from the inflated layout. onViewCreated fills the list and
 * preselects the row whose value equals currentSpeed, and onStart stretches the window to full
 * width. Set currentSpeed before the view is created, and set callback before a row is picked,
 * since SpeedSelectionListener reads callback at that moment.
 */
package app.clicks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import speed.SpeedAdapter
import app.viewbinding.DialogPlaySpeedBinding
import com.alroren.epicreel.storymaker.R

class PlaySpeedDialog : DialogFragment() {
    lateinit var binding: DialogPlaySpeedBinding
    val speedModels: ArrayList<PlaySpeedDialog.SpeedModel> = ArrayList<PlaySpeedDialog.SpeedModel>()
    /**
     * The default of 1.0f matches the third entry, so the 1.0x row is preselected unless this is
     * changed.
     */
    var currentSpeed: Float = 1.0f
    lateinit var callback: Function1<@ParameterName(name = "speedModel") PlaySpeedDialog.SpeedModel, Unit>
    override fun onStart() {
        super.onStart()
        val window: Window? = requireDialog().window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(
        view: @ParameterName(name = "view") View,
        savedInstanceState: @ParameterName(name = "savedInstanceState") Bundle?,
    ) {
        speedModels.add(PlaySpeedDialog.SpeedModel("0.25x", 0.25f))
        speedModels.add(PlaySpeedDialog.SpeedModel("0.5x", 0.5f))
        speedModels.add(PlaySpeedDialog.SpeedModel("1.0x", 1.0f))
        speedModels.add(PlaySpeedDialog.SpeedModel("1.5x", 1.5f))
        speedModels.add(PlaySpeedDialog.SpeedModel("2.0x", 2.0f))
        // The comparison is exact on floats. A currentSpeed that isn't in the list, such as 0.75f,
        // leaves selectedIndex at 0, the 0.25x row.
        var selectedIndex: Int = 0
        var index: Int = 0
        val size: Int = speedModels.size
        while (index < size) {
            if (speedModels.get(index).value == currentSpeed) {
                selectedIndex = index
                break
            }
            index++
        }
        binding.rvPlayspeed.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.rvPlayspeed.adapter = SpeedAdapter(speedModels, selectedIndex, SpeedSelectionListener(this))
    }

    override fun onCreateView(
        inflater: @ParameterName(name = "inflater") LayoutInflater,
        container: @ParameterName(name = "container") ViewGroup?,
        savedInstanceState: @ParameterName(name = "savedInstanceState") Bundle?,
    ): View? {
        // These calls change the dialog window before the content is inflated, so only the
        // inflated layout draws, with no title bar and a transparent backdrop.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view: View = inflater.inflate(R.layout.dialog_fragment_play_speed, container, false)
        // id tracks the view being looked up, so the exception below names the first one missing:
        // rv_playspeed if the list is absent, otherwise tv_title.
        var id: Int = R.id.rv_playspeed
        val recyclerView: RecyclerView? = view.findViewById(id)
        if (recyclerView != null) {
            id = R.id.tv_title
            val title: TextView? = view.findViewById(id)
            if (title != null) {
                val root = view as ConstraintLayout
                binding = DialogPlaySpeedBinding(root, recyclerView, title)
                return root
            }
        }
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Pairs the label shown in the list with the speed factor handed to callback.
     */
    data class SpeedModel(val name: String, val value: Float)
}
