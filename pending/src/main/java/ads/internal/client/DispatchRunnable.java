/*
 * A single Runnable type that carries one of several deferred actions, chosen by kind, onto
 * whatever executor runs it. The target's type must match kind, or the cast in run throws
 * ClassCastException. The actions report a failed load to a session's listener, grab a spinner
 * frame and time it, time out adapter initialisation, run a DeferredTask, promote a pending state,
 * and advance a task owner's queue.
 */
package ads.internal.client;

import android.os.RemoteException;
import android.os.SystemClock;

import java.util.Objects;

import ads.core.AdLog;
import ads.core.AdapterInitTracker;
import ads.core.DeferredTask;
import ads.core.MetricsRecorder;
import ads.core.SpinnerOverlay;

import engine.StateHolder;
import engine.TaskHandle;
import engine.TaskOwner;
import logging.DebugLog;
import services.AdServices;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 reports load failure code 1 to the listener, and a RemoteException is
                // logged rather than rethrown.
                AdListener adListener = ((AdSession) this.target).manager.adListener;
                if (adListener != null) {
                    try {
                        adListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        AdLog.logError("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                SpinnerOverlay overlay = (SpinnerOverlay) this.target;
                if (overlay.removeOnFrame && overlay.frameView.getParent() != null) {
                    overlay.container.removeView(overlay.frameView);
                }
                // The frame grab is timed with elapsedRealtime, and requireNonNull makes it throw
                // when the services clock is missing, even though the clock itself is not read.
                if (overlay.textureView != null && overlay.frameBitmap != null) {
                    final AdServices services = AdServices.instance;
                    Objects.requireNonNull(services.clock);
                    final long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (overlay.textureView.getBitmap(overlay.frameBitmap) != null) {
                        overlay.frameGrabbed = true;
                    }
                    Objects.requireNonNull(services.clock);
                    final long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
                    if (DebugLog.isEnabled()) {
                        DebugLog.verbose("Spinner frame grab took " + elapsedRealtime2 + "ms");
                    }
                    // If the grab takes longer than jankThresholdMs, say 25 ms against a threshold
                    // of 16, the spinner is disabled and its bitmap dropped so later frames are
                    // not grabbed.
                    if (elapsedRealtime2 > overlay.jankThresholdMs) {
                        AdLog.logWarning("Spinner frame grab crossed jank threshold! Suspending spinner.");
                        overlay.spinnerEnabled = false;
                        overlay.frameBitmap = null;
                        final MetricsRecorder metrics = overlay.metrics;
                        if (metrics != null) {
                            metrics.record("spinner_jank", Long.toString(elapsedRealtime2));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                final AdapterInitTracker tracker = (AdapterInitTracker) this.target;
                // The completed check and the timeout reporting run while holding the tracker's
                // monitor, so other code that locks the tracker cannot change completed in
                // between.
                synchronized (tracker) {
                    if (!tracker.completed) {
                        Objects.requireNonNull(AdServices.instance.clock);
                        // Elapsed time since startTime is narrowed to int milliseconds.
                        tracker.recordAdapterStatus("com.google.android.gms.ads.MobileAds", false, "Timeout.", (int) (SystemClock.elapsedRealtime() - tracker.startTime));
                        tracker.statusLog.logStatus("com.google.android.gms.ads.MobileAds", "timeout");
                        tracker.statusListener.onStatus("com.google.android.gms.ads.MobileAds", "timeout");
                        // The result future is failed with a plain Exception so its waiters see
                        // the timeout.
                        tracker.resultFuture.setException(new Exception());
                    }
                }
                return;
            case 3:
                ((DeferredTask) this.target).execute();
                return;
            case 4:
                StateHolder holder = (StateHolder) this.target;
                // Kind 4 promotes the pending state to active.
                holder.activeState = holder.pendingState;
                return;
            default:
                TaskOwner owner = ((TaskHandle) this.target).owner;
                // The current handle is cleared before scheduleNext, so the owner schedules with
                // no task marked as running.
                owner.currentHandle = null;
                owner.scheduleNext();
                return;
        }
    }
}
