// Stand-in for the notification compat library's manager: b posts directly, and the side-channel
// handler g posts the notifications queued to it.
package e.f.d;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

public final class k {
    public static final Object f_3 = new Object();
    public static c_2 g;
    public final Context a_4;
    public final NotificationManager b;

    public k(Context context) {
        this.a_4 = context;
        this.b = context.getSystemService(NotificationManager.class);
    }

    /** A queued notification. */
    public static final class a {
        public final String packageName;
        public final int id;
        public final String tag;
        public final Notification notification;

        public a(String packageName, int id, String tag, Notification notification) {
            this.packageName = packageName;
            this.id = id;
            this.tag = tag;
            this.notification = notification;
        }
    }

    /** The side channel: c takes messages whose obj is an a and posts it. */
    public static final class c_2 {
        public final Handler c;

        public c_2(Context context) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            this.c = new Handler(context.getMainLooper(), message -> {
                a task = (a) message.obj;
                manager.notify(task.tag, task.id, task.notification);
                return true;
            });
        }
    }
}
