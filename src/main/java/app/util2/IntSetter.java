/*
 * Captures a playback state and, when replayed on each listener of a media3 ListenerSet, reports
 * it through onPlaybackStateChanged. Every listener it is given must be a Player.Listener.
 */
package app.util2;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class IntSetter implements ListenerSet.Event {
    public final int value;

    public IntSetter(int value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        int state = this.value;
        ((Player.Listener) listener).onPlaybackStateChanged(state);
    }
}
