/*
 * Handles key events for a volume dialog. A released back key closes the host dialog, and a
 * pressed volume key computes a new music-stream level, reports it through the host's
 * onVolumeChange callback and then passes it to host.updateVolume. The listener reads the host's
 * audioManager, maxVolume and onVolumeChange afresh on every key. A null manager counts as a
 * current volume of 0, and a null callback is skipped.
 */
package app.clicks;

import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.KeyEvent;

import callbacks.ValueCallback;

public final class VolumeKeyListener implements DialogInterface.OnKeyListener {
    public final VolumeDialogFragment host;

    public VolumeKeyListener(VolumeDialogFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int code, KeyEvent keyEvent) {
        // A back release dismisses without state-loss checks and then falls through to return
        // false, so the event is not marked consumed.
        if (code == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            host.dismissAllowingStateLoss();
        } else {
            // Any non-press action of a key, other than a back release, is consumed here, so
            // volume key releases do not reach the system.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            Integer keyCode = keyEvent.getKeyCode();
            // Volume keys step by a tenth of the maximum, kept within 0..maximum
            if (keyCode != null && keyCode.intValue() == KeyEvent.KEYCODE_VOLUME_UP) {
                AudioManager manager = host.audioManager;
                int current = manager != null ? manager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
                int volume = host.maxVolume;
                // The step is maxVolume / 10 in integer division. With max 15 and current 14,
                // raised is 15 and is used. At current 15, raised is 16, so volume keeps its
                // initial value of 15. With a max below 10, the step is 0.
                int raised = volume / 10 + current;
                if (raised <= volume) {
                    volume = raised;
                }
                ValueCallback listener = host.onVolumeChange;
                if (listener != null) {
                    listener.invoke(volume);
                }
                host.updateVolume(volume);
                return true;
            }
            if (keyCode != null && keyCode.intValue() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                AudioManager manager = host.audioManager;
                // Lowering mirrors raising: with max 15 and current 0, lowered is -1, so volume
                // stays at its initial 0.
                int lowered = (manager != null ? manager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0)
                        - host.maxVolume / 10;
                int volume = 0;
                if (lowered >= 0) {
                    volume = lowered;
                }
                ValueCallback listener = host.onVolumeChange;
                if (listener != null) {
                    listener.invoke(volume);
                }
                host.updateVolume(volume);
                return true;
            }
        }
        // Pressed keys other than the two volume keys, including a back press, are left
        // unconsumed.
        return false;
    }
}
