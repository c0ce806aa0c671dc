package z;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Builder under the name the export service uses, with its settings written as
 * fields: s (icon, ongoing flag, time), k/l/m (progress max, progress, indeterminate), q (foreground
 * service behaviour) and p (channel id); d(text) sets the title and a() builds the notification.
 */
public class o_2 extends NotificationCompat.Builder {
    public final Notification s = new Notification();
    public int k;
    public int l;
    public boolean m;
    public int q;
    public String p;

    public o_2(Context context, String channelId) {
        super(context, channelId);
    }

    public o_2 d(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public Notification a() {
        setSmallIcon(s.icon);
        setOngoing((s.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setWhen(s.when);
        setProgress(k, l, m);
        setForegroundServiceBehavior(q);
        if (p != null) {
            setChannelId(p);
        }
        return build();
    }
}
