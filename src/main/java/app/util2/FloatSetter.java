/*
 * Captures a volume and, when replayed on each listener of a media3 ListenerSet, reports it
 * through onVolumeChanged. Every listener it is given must be a Player.Listener.
 */
package app.util2;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class FloatSetter implements ListenerSet.Event {
    public final float value;

    public FloatSetter(float value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        float volume = this.value;
        ((Player.Listener) listener).onVolumeChanged(volume);
    }
}
