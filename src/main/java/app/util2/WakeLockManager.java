/*
 * Holds a wake lock only while both stayAwake and enabled are true. The lock is created lazily,
 * the first time staying awake is requested.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import androidx.media3.common.util.Log;

public final class WakeLockManager {
    public boolean enabled;

    public final PowerManager powerManager;

    public PowerManager.WakeLock wakeLock;
    public boolean stayAwake;

    public WakeLockManager(Context context) {
        this.powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    public final void setStayAwake(boolean stayAwake) {
        if (stayAwake && this.wakeLock == null) {
            PowerManager powerManager = this.powerManager;
            if (powerManager == null) {
                Log.w("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                // Without a power service the method returns before recording stayAwake, so the
                // flag keeps its old value.
                return;
            } else {
                PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
                this.wakeLock = newWakeLock;
                // The lock is not reference-counted, so a single release undoes any number of
                // acquire calls made by updateWakeLock.
                newWakeLock.setReferenceCounted(false);
            }
        }
        this.stayAwake = stayAwake;
        updateWakeLock();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateWakeLock();
    }

    @SuppressLint({"WakelockTimeout"})
    public final void updateWakeLock() {
        PowerManager.WakeLock wakeLock = this.wakeLock;
        // No lock exists until staying awake has been requested, so enabling alone changes
        // nothing.
        if (wakeLock == null) {
            return;
        }
        if (this.stayAwake && this.enabled) {
            wakeLock.acquire();
        } else {
            wakeLock.release();
        }
    }
}
