/*
 * Builds and posts a status-bar notification on a fixed channel, giving each post a new id so none
 * replaces an earlier one.
 */
package com.valmetor.support.util;

import com.valmetor.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts notifications in the status bar, on one channel of the app's own (Android 8+).
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "app_notice";

    /**
     * Shared by all calls and starting at 0, so the first notification gets id 1; it resets when
     * the process restarts.
     */
    private static int notificationId = 0;

    public static void showNotification(Context context, String title, String text, String ticker,
                                        PendingIntent intent, boolean autoCancel) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Runs on every call; creating a channel with an existing id does not reset the
            // settings the user chose for it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setContentIntent(intent)
                .setAutoCancel(autoCancel);
        manager.notify(++notificationId, builder.build());
    }
}
