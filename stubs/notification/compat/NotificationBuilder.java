// Stand-in for the notification compat library's builder, built on android.app.Notification.Builder.
// notification holds the icon, vibration, sound, stream and audio attributes.
package notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Copies the public fields into a platform Notification.Builder in build, adding big-text style
 * only when set.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public PendingIntent contentIntent;
    public BigTextStyle style;
    public boolean autoCancel;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Limits a text to 5120 characters, as notifications keep no more. */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    /**
     * Returns nothing here, unlike the compat library, whose setStyle returns the builder for
     * chaining.
     */
    public void setStyle(BigTextStyle style) {
        this.style = style;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /** Builds the notification. */
    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(priority)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel)
                .setVibrate(notification.vibrate)
                .setSound(notification.sound, notification.audioAttributes);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        Notification built = builder.build();
        built.audioStreamType = notification.audioStreamType;
        return built;
    }
}
