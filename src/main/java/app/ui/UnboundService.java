/*
 * Defines a service that cannot be bound. It also holds a fixed buffer size of 512 and an idle
 * state of 0.
 */
package app.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class UnboundService extends Service {

    public static final class Limits {
        public static int getBufferSize() {
            return 512;
        }
    }

    public static final int STATE_IDLE;

    static {
        STATE_IDLE = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Any bind request ends in this exception.
        throw new UnsupportedOperationException();
    }
}
