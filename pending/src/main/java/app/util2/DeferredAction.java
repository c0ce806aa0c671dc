/*
 * Packs a small action or callback into two untyped slots, primary and secondary, plus a kind
 * fixed at construction. The kind decides how accept, consume, onError and toString read the
 * slots. Kind 5 chains a batch of futures on a loader's executor, kind 6 hands a request and
 * response to a handler, kind 8 holds a flag selection with its event times, and kind 2 caches a
 * remote object's name. Constructors differ in which slot receives which argument.
 */
package app.util2;

import android.os.RemoteException;
import android.util.SparseArray;

import ads.internal.client.CallbackRunnable;
import ads.internal.client.RemoteInfo;

import java.util.List;
import java.util.Objects;

import ads.core.AdEventListener;
import ads.core.AdLog;
import ads.core.ChainCallback;
import ads.core.ChainStep;
import ads.core.ChainedLoader;
import ads.core.EventConsumer;
import ads.core.EventListener;
import ads.core.EventTime;
import ads.core.FlagSet;
import ads.core.FutureBatch;
import ads.core.FutureUtils;
import ads.core.ListenerHandle;
import ads.core.ListenerRegistry;
import ads.core.PendingResult;
import ads.core.ProcessorFunction;
import ads.core.RequestInfo;
import ads.core.ResponseHandler;
import ads.core.ResponseInfo;
import ads.core.ResultCallback;

public final class DeferredAction implements ResultCallback, EventConsumer, ListenerHandle {
    public final int kind;

    public Object secondary;

    public Object primary;

    public DeferredAction() {
        this.kind = 0;
    }

    public DeferredAction(final FlagSet selection, final SparseArray<EventTime> typeTrackGroups) {
        this.kind = 8;
        this.secondary = selection;
        // For each selected key, copies the event time registered under it. A selected key missing
        // from typeTrackGroups makes requireNonNull throw, so primary is never assigned a partial
        // array.
        SparseArray<EventTime> result = new SparseArray<>(selection.size());
        for (int i = 0; i < selection.size(); i++) {
            final int key = selection.get(i);
            final EventTime value = typeTrackGroups.get(key);
            Objects.requireNonNull(value);
            result.append(key, value);
        }
        this.primary = result;
    }

    public DeferredAction(final RemoteInfo remoteInfo) {
        this.kind = 2;
        this.primary = remoteInfo;
        String str;
        try {
            str = remoteInfo.getName();
        } catch (final RemoteException e) {
            // A failed remote name lookup is logged and cached as null, and toString then returns
            // that null for kind 2.
            AdLog.error("", e);
            str = null;
        }
        this.secondary = str;
    }

    public final void clear() {
        this.secondary = null;
        this.primary = null;
    }

    public final EventTime getValueAt(int index) {
        // SparseArray.get looks up by key, not by position, so index must be one of the selected
        // keys; an absent key throws.
        EventTime value = (EventTime) ((SparseArray) this.primary).get(index);
        Objects.requireNonNull(value);
        return value;
    }

    public final boolean isSet(int index) {
        return ((FlagSet) this.secondary).flags.get(index);
    }

    @Override // ads.core.ResultCallback
    public final void accept(Object obj) {
        switch (this.kind) {
            case 5:
                FutureBatch batch = (FutureBatch) obj;
                ChainedLoader loader = (ChainedLoader) this.primary;
                List list = batch.futures;
                ResultCallback callback = (ResultCallback) this.secondary;
                // A null or empty batch skips chaining and only runs a CallbackRunnable on the
                // loader's executor.
                if (list != null && !list.isEmpty()) {
                    // Each pass wraps the chain so far in a catch for any Throwable, then
                    // transforms it with a ChainStep for the next future. Each step therefore
                    // starts only after the previous one, in list order.
                    PendingResult chain = FutureUtils.immediate(null);
                    for (PendingResult next : (List<PendingResult>) list) {
                        chain = FutureUtils.transform(FutureUtils.catching(chain, Throwable.class, new ProcessorFunction(callback, 1), loader.executor), new ChainStep(loader, callback, next), loader.executor);
                    }
                    // The ChainCallback is attached to the last link only, so it runs once the
                    // whole chain settles.
                    FutureUtils.addCallback(chain, new ChainCallback(loader, callback, 6, null), loader.executor);
                } else {
                    loader.executor.execute(new CallbackRunnable(callback, 3));
                }
                return;
            default:
                ((ResponseHandler) obj).handle((RequestInfo) this.secondary, (ResponseInfo) this.primary);
                return;
        }
    }

    @Override // ads.core.EventConsumer
    public final void consume(Object obj) {
        switch (this.kind) {
            case 9:
                EventListener nextEvent = (EventListener) obj;
                return;
            default:
                ListenerEvent event = (ListenerEvent) this.primary;
                ((EventListener) obj).onEvent(event);
                return;
        }
    }

    @Override // ads.core.ListenerHandle
    public final void unregister() {
        ListenerRegistry registry = (ListenerRegistry) this.secondary;
        AdEventListener listener = (AdEventListener) this.primary;
        registry.host.removeListener(listener);
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.kind) {
            case 2:
                return (String) this.secondary;
            default:
                return super.toString();
        }
    }

    /**
     * Note the order: first goes to secondary and second to primary, matching how unregister and
     * consume read the slots.
     */
    public DeferredAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.secondary = first;
        this.primary = second;
    }

    public DeferredAction(ChainedLoader loader, ResultCallback callback) {
        this.kind = 5;
        this.primary = loader;
        this.secondary = callback;
    }

    public DeferredAction(RequestInfo requestInfo, ResponseInfo responseInfo) {
        this.kind = 6;
        this.secondary = requestInfo;
        this.primary = responseInfo;
    }

    @Override // ads.core.ResultCallback
    public final void onError(Throwable th) {
        switch (this.kind) {
            // The callback hears the error before the loader is marked complete.
            case 5:
                ((ResultCallback) this.secondary).onError(th);
                ChainedLoader.complete((ChainedLoader) this.primary);
                return;
            default:
                return;
        }
    }
}
