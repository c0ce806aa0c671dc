/*
 * Delivers a load-started event by one of two paths. Kind 0 goes through the adapter's outer event
 * listener, with the index and period id taken from a Pair. Any other kind calls the given
 * SourceEventListener directly, with the dispatcher's window index and period id.
 */
package app.util2;

import android.util.Pair;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;
import source.SourceEventListener;

public final class NotifyTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final LoadEventInfo third;
    public final MediaLoadData fourth;

    public NotifyTask(Object first, Object second, LoadEventInfo third, MediaLoadData fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // first and second are cast according to kind. A Dispatcher and listener pair must
        // therefore come with a nonzero kind, and an adapter and Pair with kind 0.
        if (this.kind != 0) {
            SourceEventListener.Dispatcher dispatcher = (SourceEventListener.Dispatcher) this.first;
            SourceEventListener listener = (SourceEventListener) this.second;
            LoadEventInfo loadEventInfo = this.third;
            MediaLoadData mediaLoadData = this.fourth;
            listener.onLoadStarted(dispatcher.windowIndex, dispatcher.periodId, loadEventInfo, mediaLoadData);
            return;
        }
        Pair pair = (Pair) this.second;
        ((SourceList.ForwardingListener) this.first).outer.eventListener.onLoadStarted((Integer) pair.first, (MediaSource.PeriodId) pair.second, this.third, this.fourth);
    }
}
