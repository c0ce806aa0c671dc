/*
 * Captures one load-error report at construction and, when run, hands all of it to the event
 * listener of the adapter's outer object. The Integer window index and PeriodId come out of the
 * Pair, and the other four values pass through unchanged, so the report can be delivered later on
 * another thread.
 */
package app.util2;

import android.util.Pair;

import java.io.IOException;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;

public final class ErrorTask implements Runnable {
    public final SourceList.ForwardingListener adapter;
    public final Pair pair;
    public final LoadEventInfo third;
    public final MediaLoadData fourth;
    public final IOException error;
    public final boolean flag;

    public ErrorTask(SourceList.ForwardingListener adapter, Pair pair, LoadEventInfo third, MediaLoadData fourth, IOException error, boolean flag) {
        this.adapter = adapter;
        this.pair = pair;
        this.third = third;
        this.fourth = fourth;
        this.error = error;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.adapter.outer.eventListener.onLoadError((Integer) this.pair.first, (MediaSource.PeriodId) this.pair.second, this.third, this.fourth, this.error, this.flag);
    }
}
