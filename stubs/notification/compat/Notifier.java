// Stand-in for the notification compat library's manager: manager posts directly, and the
// side channel's handler posts the notifications queued to it.
package notification.compat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

public final class Notifier {
    public static final Object lock = new Object();
    public static SideChannel sideChannel;
    public final Context context;
    public final NotificationManager manager;

    public Notifier(Context context) {
        this.context = context;
        this.manager = context.getSystemService(NotificationManager.class);
    }

    /** A queued notification. */
    public static final class NotifyTask {
        public final String packageName;
        public final int id;
        public final String tag;
        public final Notification notification;

        public NotifyTask(String packageName, int id, String tag, Notification notification) {
            this.packageName = packageName;
            this.id = id;
            this.tag = tag;
            this.notification = notification;
        }
    }

    /** The side channel: handler takes messages whose obj is a NotifyTask and posts it. */
    public static final class SideChannel {
        public final Handler handler;

        public SideChannel(Context context) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            this.handler = new Handler(context.getMainLooper(), message -> {
                NotifyTask task = (NotifyTask) message.obj;
                // Posts locally and ignores packageName, while the library's side channel hands
                // tasks to listener services.
                manager.notify(task.tag, task.id, task.notification);
                return true;
            });
        }
    }
}
