/*
 * Holds a load-completed event and, when run, forwards it to the adapter's outer event listener,
 * unpacking the Integer window index and the PeriodId from the Pair.
 */
package app.util2;

import android.util.Pair;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;

public final class PairTask implements Runnable {
    public final SourceList.ForwardingListener adapter;
    public final Pair pair;
    public final LoadEventInfo third;
    public final MediaLoadData fourth;

    public PairTask(SourceList.ForwardingListener adapter, Pair pair, LoadEventInfo third, MediaLoadData fourth) {
        this.adapter = adapter;
        this.pair = pair;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        this.adapter.outer.eventListener.onLoadCompleted((Integer) this.pair.first, (MediaSource.PeriodId) this.pair.second, this.third, this.fourth);
    }
}
