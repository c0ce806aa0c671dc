/*
 * Defers one of three calls so it can be posted to an executor or handler, with kind choosing the
 * call. Kind 0 forwards a format change to the adapter's outer event listener, kind 1 wraps a
 * runnable and queue entry in a RunnableTask for a sequential executor's delegate, and any other
 * kind calls the static WebView.a. The three Object slots mean different things per kind and are
 * cast only in run.
 */
package app.util2;

import android.util.Pair;
import android.webkit.ValueCallback;

import com.unity3d.services.core.webview.WebView;

import concurrent.RunnableTask;
import executors.SequentialExecutor;
import executors.TaskQueue;
import source.MediaLoadData;
import source.MediaSource;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // pair.first must be an Integer window index and pair.second a PeriodId, or
                    // the casts below throw ClassCastException.
                    Pair pair = (Pair) this.second;
                    ((SourceList.ForwardingListener) this.first).outer.eventListener.onFormatChanged((Integer) pair.first, (MediaSource.PeriodId) pair.second, (MediaLoadData) this.third);
                    return;
                }
            case 1:
                ((SequentialExecutor) this.first).delegate.execute(new RunnableTask((Runnable) this.second, (TaskQueue.Entry) this.third, 6));
                return;
            default:
                WebView.a((WebView) this.first, (String) this.second, (ValueCallback) this.third);
                return;
        }
    }
}
