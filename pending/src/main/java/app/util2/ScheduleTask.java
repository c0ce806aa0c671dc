/*
 * Runs one of three jobs chosen by kind. Kind 0 forwards a load-canceled event to the adapter's
 * outer listener, and kind 1 sends load-completed straight to a SourceEventListener with the
 * dispatcher's window index and period id. Any other kind schedules an event record: it looks up
 * the transport backend by the context's name, lets the backend decorate the record, runs a
 * persist task for it through the scheduler's guard, and reports the outcome to the callback.
 */
package app.util2;

import android.util.Pair;

import java.util.Objects;
import java.util.logging.Logger;

import backends.TransportBackend;
import events.EventContext;
import events.EventRecord;
import schedulers.EventScheduler;
import schedulers.PersistEventTask;
import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;
import source.SourceEventListener;
import app.models.TextBuilder;
import transport.ScheduleCallback;

public final class ScheduleTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ScheduleTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            Pair pair = (Pair) this.second;
            ((SourceList.ForwardingListener) this.first).outer.eventListener.onLoadCanceled((Integer) pair.first, (MediaSource.PeriodId) pair.second, (LoadEventInfo) this.third, (MediaLoadData) this.fourth);
        } else if (kind != 1) {
            EventScheduler scheduler = (EventScheduler) this.first;
            EventContext context = (EventContext) this.second;
            ScheduleCallback callback = (ScheduleCallback) this.third;
            EventRecord event = (EventRecord) this.fourth;
            Logger logger = EventScheduler.LOGGER;
            Objects.requireNonNull(scheduler);
            try {
                // Outcomes reach the callback as an IllegalArgumentException for an unregistered
                // backend, the caught exception for any failure, or null once runCriticalSection
                // returns.
                TransportBackend backend = scheduler.backendRegistry.get(context.getBackendName());
                if (backend == null) {
                    String message = String.format("Transport backend '%s' is not registered", context.getBackendName());
                    EventScheduler.LOGGER.warning(message);
                    callback.onScheduled(new IllegalArgumentException(message));
                    return;
                }
                // The decorated record, not the original event, is what the persist task receives.
                EventRecord decorated = backend.decorate(event);
                scheduler.guard.runCriticalSection(new PersistEventTask(scheduler, context, decorated));
                callback.onScheduled(null);
            } catch (Exception e) {
                // Any exception from the lookup, decoration or persistence is logged with its
                // message and passed to the callback instead of escaping run.
                StringBuilder message = TextBuilder.of("Error scheduling event ");
                message.append(e.getMessage());
                EventScheduler.LOGGER.warning(message.toString());
                callback.onScheduled(e);
            }
        } else {
            SourceEventListener.Dispatcher dispatcher = (SourceEventListener.Dispatcher) this.first;
            SourceEventListener listener = (SourceEventListener) this.second;
            LoadEventInfo loadEventInfo = (LoadEventInfo) this.third;
            MediaLoadData mediaLoadData = (MediaLoadData) this.fourth;
            listener.onLoadCompleted(dispatcher.windowIndex, dispatcher.periodId, loadEventInfo, mediaLoadData);
        }
    }
}
