/*
 * Packs the arguments of one of two listener events into one object so a notifier can replay it on
 * each registered listener through invoke. The kind field, fixed by whichever constructor ran,
 * picks the branch: kind 0 carries an old and a new player position plus a reason code, and kind 1
 * carries an analytics event time, a media entry and an int that invoke never reads.
 */
package app.util2;

import analytics.AnalyticsListener;
import listeners.ListenerNotifier;
import media.MediaEntry;
import media.Player;

public final class ActionCallback implements ListenerNotifier.Event {
    public final int kind;
    public final int index;
    public final Object firstListener;
    public final Object secondListener;

    public ActionCallback(int index, Player.PositionInfo firstListener, Player.PositionInfo secondListener) {
        this.kind = 0;
        this.index = index;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    public ActionCallback(AnalyticsListener.EventTime firstListener, MediaEntry secondListener, int index) {
        this.kind = 1;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        // Any kind other than 0 takes the default branch and casts the listener to
        // AnalyticsListener, so a player listener paired with kind 1 fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    int reason = this.index;
                    Player.PositionInfo oldPosition = (Player.PositionInfo) this.firstListener;
                    Player.PositionInfo newPosition = (Player.PositionInfo) this.secondListener;
                    Player.Listener playerListener = (Player.Listener) listener;
                    // For the same listener, the parameterless discontinuity callback always runs
                    // before the three-argument transition callback.
                    playerListener.onPositionDiscontinuity();
                    playerListener.onPositionTransition(oldPosition, newPosition, reason);
                    return;
                }
            default:
                ((AnalyticsListener) listener).onSeekProcessed();
                return;
        }
    }
}
