/*
 * Shows a reminder notification that reopens MainActivity with the redirect's country code, then
 * records a "Notification Sent" analytics event on that country's tracker. showReminder acts only
 * for status 200 and a redirect URL found in the given list; otherwise it returns false, and when
 * it acts it returns true whether or not the event is sent. The notification is posted through a
 * side channel or the notification manager. The tracker is created lazily under the application's
 * lock, then the event's parameters are merged with tracker defaults and one-shot extras, checked
 * for hit type and tracking id, and sent on the tracker's executor.
 */
package app.web;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.htech.claro_app_android.AnalyticsApplication;
import com.htech.claro_app_android.MainActivity;
import com.recarga.saldo1.claro.app.R;

import notification.compat.BigTextStyle;
import notification.compat.NotificationBuilder;
import notification.compat.Notifier;

import analytics.hits.AnalyticsComponent;
import analytics.hits.HitMonitor;

import analytics.tracking.AnalyticsManager;
import analytics.tracking.EventHitBuilder;
import analytics.tracking.EventTracker;
import analytics.tracking.HitMapBuilder;
import analytics.tracking.SendHitTask;
import analytics.tracking.ecommerce.ProductEntry;
import analytics.tracking.ecommerce.PromotionEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Apart from the channel id it keeps no state; all work happens inside showReminder.
 */
public final class ReminderNotifier {

        /**
         * The same id names the channel created on API 26 and later and is passed to the builder,
         * so the notification is posted to that channel.
         */
        public final String channelId = "MCECH01";

        /**
         * The context must be the AnalyticsApplication, because it is cast for the trackers below,
         * and redirectUrl needs at least 16 characters, or substring throws.
         */
        public final boolean showReminder(Context context, int statusCode, String redirectUrl, List<String> redirectUrls) {
            // Both conditions are needed; e.g. status 302, or a URL that is not in redirectUrls,
            // skips everything and returns false. contains compares with equals, so the URL must
            // match an entry exactly.
            if (statusCode == 200 && redirectUrls.contains(redirectUrl)) {
                // Channels exist only from API 26; creating a channel whose id already exists does
                // not add a second one, so repeating this on every reminder keeps a single
                // channel.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel(this.channelId, context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription(context.getString(R.string.channel_description));
                    context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
                }

                Intent intent = new Intent(context, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP an open MainActivity is brought to the
                // front rather than stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("isClicked", true);
                // country code at a fixed position in the redirect URL
                String substring = redirectUrl.substring(14, 16);
                intent.putExtra("redirectCountry", substring);
                // Request code 0 and notification id 0 mean each reminder replaces the last one.
                // With FLAG_UPDATE_CURRENT the new extras replace the old ones.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationBuilder builder = new NotificationBuilder(context, channelId);
                Notification baseNotification = builder.notification;
                baseNotification.icon = R.mipmap.ic_notification_foreground;
                builder.contentTitle = NotificationBuilder.limitLength(context.getString(R.string.reminder_notification_title));
                builder.contentText = NotificationBuilder.limitLength(context.getString(R.string.reminder_notification_content));
                // PRIORITY_MAX governs how prominent the notification is before API 26; from API
                // 26 the channel's IMPORTANCE_DEFAULT applies instead.
                builder.priority = Notification.PRIORITY_MAX;
                // The big text style repeats the content text so the expanded notification can
                // show it beyond one line.
                BigTextStyle style = new BigTextStyle();
                style.bigText = NotificationBuilder.limitLength(context.getString(R.string.reminder_notification_content));
                builder.setStyle(style);
                builder.contentIntent = contentIntent;
                // Values alternate wait and vibrate times in milliseconds: wait 1 s, vibrate 1 s,
                // then pause 1 s.
                baseNotification.vibrate = new long[]{1000, 1000, 1000};
                Uri defaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
                baseNotification.sound = defaultUri;
                // The default stream leaves it to the audio attributes set below.
                baseNotification.audioStreamType = Notification.STREAM_DEFAULT;
                // AudioAttributes exist only from API 21; older devices get just the sound URI and
                // stream type.
                if (Build.VERSION.SDK_INT >= 21) {
                    AudioAttributes.Builder contentType = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
                    baseNotification.audioAttributes = contentType.setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                }
                // Tapping the notification also dismisses it.
                builder.setAutoCancel(true);
                Notifier notifier = new Notifier(context);
                Notification notification = builder.build();
                Bundle bundle = notification.extras;
                // When the built notification's extras ask for the side channel, it is queued on a
                // shared handler instead of being posted directly, and any copy under id 0 is
                // cancelled on the manager.
                if (bundle != null && bundle.getBoolean("android.support.useSideChannel")) {
                    Notifier.NotifyTask notifyTask = new Notifier.NotifyTask(notifier.context.getPackageName(), 0, null, notification);
                    // Notifier.lock makes the lazy creation of the one shared side channel and the
                    // enqueue a single step across threads.
                    synchronized (Notifier.lock) {
                        if (Notifier.sideChannel == null) {
                            Notifier.sideChannel = new Notifier.SideChannel(notifier.context.getApplicationContext());
                        }
                        Notifier.sideChannel.handler.obtainMessage(0, notifyTask).sendToTarget();
                    }
                    notifier.manager.cancel(null, 0);
                } else {
                    notifier.manager.notify(null, 0, notification);
                }

                // Throws ClassCastException when the context is not the application object, for
                // example an Activity.
                AnalyticsApplication application = (AnalyticsApplication) context;
                // The same two characters as the redirectCountry extra, used here as the key of
                // the trackers map; e.g. "gt" selects trackingIdGt.
                String substring2 = redirectUrl.substring(14, 16);
                EventTracker tracker;
                // Locking the application makes the check and the creation one step, so two
                // concurrent reminders for one country build only one tracker.
                synchronized (application) {
                    // one tracker per country, created on first use
                    if (!application.trackers.containsKey(substring2)) {
                        // Codes outside the six cases below keep this initial value.
                        String trackingId = "";
                        switch (substring2) {
                            case "cr":
                                trackingId = application.trackingIdCr;
                                break;
                            case "gt":
                                trackingId = application.trackingIdGt;
                                break;
                            case "hn":
                                trackingId = application.trackingIdHn;
                                break;
                            case "ni":
                                trackingId = application.trackingIdNi;
                                break;
                            case "pa":
                                trackingId = application.trackingIdPa;
                                break;
                            case "sv":
                                trackingId = application.trackingIdSv;
                                break;
                        }
                        // Without an analytics manager, null is stored under the code; containsKey
                        // is then true, so later calls reuse null, never retry creation and send
                        // no event.
                        AnalyticsManager manager = application.analytics;
                        AnalyticsComponent component;
                        if (manager != null) {
                            // Construction and initialize run under the manager's lock.
                            synchronized (manager) {
                                component = new EventTracker(manager.analyticsContext, trackingId);
                                component.initialize();
                            }
                        } else {
                            component = null;
                        }
                        ((Map) application.trackers).put(substring2, component);
                    }
                    tracker = application.trackers.get(substring2);
                }
                // A null tracker skips the analytics part, but the method still returns true.
                if (tracker != null) {
                    // The builder carries the event category and action; its promotion, product
                    // and impression lists are flattened below into indexed keys that count from
                    // 1.
                    HitMapBuilder hitBuilder = new EventHitBuilder();
                    hitBuilder.set("&ec", "Android_App");
                    hitBuilder.set("&ea", "Notification Sent");
                    // Copy of the builder's plain parameters, to which the indexed entries are
                    // added.
                    HashMap map = new HashMap<>(hitBuilder.params);
                    int promoIndex = 1;
                    // e.g. two promotions get the prefixes &promo1 and &promo2.
                    for (Iterator iterator = hitBuilder.promotions.iterator(); iterator.hasNext();) {
                        PromotionEntry promotion = (PromotionEntry) iterator.next();
                        map.putAll(promotion.toParams("&promo" + promoIndex));
                        promoIndex++;
                    }
                    int productIndex = 1;
                    // e.g. three products get the prefixes &pr1, &pr2 and &pr3.
                    for (Iterator iterator1 = hitBuilder.products.iterator(); iterator1.hasNext();) {
                        ProductEntry product = (ProductEntry) iterator1.next();
                        map.putAll(product.toParams("&pr" + productIndex));
                        productIndex++;
                    }
                    int listIndex = 1;
                    // Lists are numbered in turn and products by their position in the list: the
                    // second product of the first list uses prefix &il1pi2, and a non-empty list
                    // name is stored as &il1nm.
                    for (Iterator iterator2 = hitBuilder.impressions.entrySet().iterator(); iterator2.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator2.next();
                        List value = (List) entry.getValue();
                        String listPrefix = "&il" + listIndex;
                        int itemIndex = 1;
                        for (ProductEntry product : (List<ProductEntry>) value) {
                            map.putAll(product.toParams(listPrefix + "pi" + itemIndex));
                            itemIndex++;
                        }
                        if (!TextUtils.isEmpty((CharSequence) entry.getKey())) {
                            map.put(listPrefix + "nm", (String) entry.getKey());
                        }
                        listIndex++;
                    }
                    // The time is taken here and handed on to SendHitTask.
                    long currentTimeMillis = System.currentTimeMillis();
                    boolean configFlag = tracker.getConfig().configFlag;
                    HashMap<String, String> hitParams = new HashMap<>();
                    // Tracker-wide parameters are put in first, and the event's own map after
                    // them.
                    EventTracker.putAllParams(tracker.params, hitParams);
                    EventTracker.putAllParams(map, hitParams);
                    String secureValue = tracker.params.get("useSecure");
                    // useSecure is false only when the value is false, no or 0 in any letter case;
                    // a missing or any other value gives true, e.g. "No" gives false and "on"
                    // gives true.
                    boolean useSecure = secureValue == null || secureValue.equalsIgnoreCase("true") || secureValue.equalsIgnoreCase("yes")
                            || secureValue.equalsIgnoreCase("1")
                            || !secureValue.equalsIgnoreCase("false") && !secureValue.equalsIgnoreCase("no") && !secureValue.equalsIgnoreCase("0");
                    // Extra entries are added only where the hit lacks that normalized key, so
                    // they never replace tracker or event values; an entry whose key normalizes to
                    // null is skipped.
                    Map<String, String> extraParams = tracker.extraParams;
                    Objects.requireNonNull(hitParams);
                    if (extraParams != null) {
                        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                            String key = EventTracker.normalizeKey(entry);
                            if (key != null && !hitParams.containsKey(key)) {
                                hitParams.put(key, entry.getValue());
                            }
                        }
                    }
                    // Clearing after the merge means these extras reach only this one hit.
                    tracker.extraParams.clear();
                    String hitType = hitParams.get("t");
                    HitMonitor monitor;
                    String message;
                    // A hit with no t value is logged as dropped through the monitor instead of
                    // being sent.
                    if (TextUtils.isEmpty(hitType)) {
                        monitor = tracker.getMonitor();
                        message = "Missing hit type parameter";
                    } else {
                        String hitTrackingId = hitParams.get("tid");
                        // A non-empty tid is also required; without one the hit is logged as
                        // dropped.
                        if (!TextUtils.isEmpty(hitTrackingId)) {
                            // Only view-type hits raise the &a counter, under the tracker's lock
                            // so that concurrent hits do not lose increments; e.g. a stored "41"
                            // becomes "42", and a sum reaching Integer.MAX_VALUE starts again at
                            // 1.
                            synchronized (tracker) {
                                if ("screenview".equalsIgnoreCase(hitType) || "pageview".equalsIgnoreCase(hitType)
                                        || "appview".equalsIgnoreCase(hitType) || TextUtils.isEmpty(hitType)) {
                                    int hitCount = Integer.parseInt(tracker.params.get("&a")) + 1;
                                    int nextCount = hitCount >= Integer.MAX_VALUE ? 1 : hitCount;
                                    tracker.params.put("&a", Integer.toString(nextCount));
                                }
                            }
                            // The send runs on the tracker's executor, so showReminder returns
                            // before the hit goes out.
                            tracker.getExecutor().submit(new SendHitTask(tracker, hitParams, false, hitType, currentTimeMillis, configFlag, useSecure, hitTrackingId));
                            return true;
                        }
                        monitor = tracker.getMonitor();
                        message = "Missing tracking id parameter";
                    }
                    // Reached for a missing hit type or a missing tracking id, with the matching
                    // message.
                    monitor.logDroppedHit(hitParams, message);
                }
                // True here means only that the reminder was posted; a null tracker or a dropped
                // hit does not change it.
                return true;
            } else {
                // False tells the caller that no reminder was shown and no event was recorded.
                return false;
            }
        }
    }
