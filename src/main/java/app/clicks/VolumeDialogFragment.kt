package app.clicks

import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import callbacks.ValueCallback
import com.alroren.epicreel.storymaker.R

/**
 * The player's volume dialog: a bar over the music stream's steps, opened at selectedValue. A
 * step chosen on the bar or with the volume keys (VolumeKeyListener) goes to onChanged.
 */
class VolumeDialogFragment : DialogFragment() {
    /**
     * Read only when the dialog is created, so set it before the dialog is shown.
     */
    var selectedValue: Int = 0
    var onChanged: (Int) -> Unit = {}

    @JvmField
    var audioManager: AudioManager? = null
    @JvmField
    var maxVolume: Int = 0
    /**
     * The lambda reads onChanged each time it runs, so assigning onChanged later still takes
     * effect.
     */
    @JvmField
    var onVolumeChange: ValueCallback? = ValueCallback { onChanged(it) }

    private var seekBar: SeekBar? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        val bar = SeekBar(requireContext())
        bar.max = maxVolume
        bar.progress = selectedValue
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from code, as in setLevel, does not call back, so updates from
                // outside do not echo back to onChanged.
                if (fromUser) {
                    selectedValue = progress
                    onVolumeChange?.invoke(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        seekBar = bar
        val dialog = AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.volume)
            .setView(bar)
            .create()
        dialog.setOnKeyListener(VolumeKeyListener(this))
        return dialog
    }

    override fun onDestroyView() {
        // Afterwards setLevel updates only selectedValue, which the next dialog opens at.
        seekBar = null
        super.onDestroyView()
    }

    /** Moves the bar to the stream step, e.g. after the volume changed outside the dialog. */
    fun setLevel(level: Int) {
        selectedValue = level
        seekBar?.progress = level
    }

    fun updateVolume(volume: Int) {
        setLevel(volume)
    }
}
