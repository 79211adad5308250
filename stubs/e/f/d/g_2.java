// Stand-in for the notification compat library's builder, built on android.app.Notification.Builder.
// s holds the icon, vibration, sound, stream and audio attributes; d is the title, e_4 the text,
// g the priority and f the content intent.
package e.f.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class g_2 {
    public final Context context;
    public final String channelId;
    public final Notification s = new Notification();
    public CharSequence d;
    public CharSequence e_4;
    public int g;
    public PendingIntent f;
    public f_2 style;
    public boolean autoCancel;

    public g_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Limits a text to 5120 characters, as notifications keep no more. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void d(f_2 style) {
        this.style = style;
    }

    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /** Builds the notification. */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon)
                .setContentTitle(d)
                .setContentText(e_4)
                .setPriority(g)
                .setContentIntent(f)
                .setAutoCancel(autoCancel)
                .setVibrate(s.vibrate)
                .setSound(s.sound, s.audioAttributes);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.c));
        }
        Notification notification = builder.build();
        notification.audioStreamType = s.audioStreamType;
        return notification;
    }
}
