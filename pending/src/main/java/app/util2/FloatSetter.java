package app.util2;

import listeners.ListenerNotifier;
import media.Player;

/**
 * Carries one volume value to each listener's onVolumeChanged.
 */
public final class FloatSetter implements ListenerNotifier.Event {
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
