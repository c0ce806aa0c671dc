/*
 * A BroadcastReceiver whose onReceive body is empty, so a delivered intent changes no state and
 * starts no work.
 */
package app.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActionReceiver extends BroadcastReceiver {
    public static final int NO_ACTION = 0;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are accepted without any action.
    }
}
