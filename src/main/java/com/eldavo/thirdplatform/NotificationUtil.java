/*
 * Posts local notifications on one app channel. restart creates that channel, named after the
 * app's label, and cancels whatever the app has showing. pushNotification builds each notification
 * on the same channel id, so on Android 8 and later restart must have run first for posts to
 * appear.
 */
package com.eldavo.thirdplatform;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

public class NotificationUtil {
    private static final String CHANNEL_ID = "thirdplatform";
    /**
     * Counts up with each post so that no notification replaces an earlier one; restart does not
     * reset it.
     */
    private static int sNextId = 0;

    /**
     * Makes the app's channel and clears the notifications posted earlier.
     */
    public static void restart(Activity activity) {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                activity.getApplicationInfo().loadLabel(activity.getPackageManager()),
                NotificationManager.IMPORTANCE_DEFAULT));
        manager.cancelAll();
    }

    /**
     * Posts a notification now. largeIcon is an image file path and sound a URI; each is used
     * only when not empty. A tap opens the app.
     */
    public static void pushNotification(Activity activity, int smallIcon, String title, String content,
                                        String largeIcon, String sound, boolean useBig) {
        // Every post uses request code 0 and an equal intent, so all notifications share one
        // PendingIntent that opens the activity's own class.
        Intent intent = new Intent(activity, activity.getClass());
        Notification.Builder builder = new Notification.Builder(activity, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        if (!TextUtils.isEmpty(largeIcon)) {
            builder.setLargeIcon(BitmapFactory.decodeFile(largeIcon));
        }
        if (!TextUtils.isEmpty(sound)) {
            builder.setSound(Uri.parse(sound));
        }
        if (useBig) {
            // With the big style, the expanded notification shows the whole content. Without it,
            // EXTRA_BIG_TEXT stays unset, as the notification test checks.
            builder.setStyle(new Notification.BigTextStyle().bigText(content));
        }
        activity.getSystemService(NotificationManager.class).notify(sNextId++, builder.build());
    }
}
