/*
 * Posts a notification that opens the given intent when tapped, under one app channel. On Android
 * 8 and above the channel is created before every post, and repeating this for an existing channel
 * is allowed.
 */
package com.belrito.base.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.belrito.R;

public final class NotificationSender {
    public static final String CHANNEL = "shop";
    public final Context context;

    public NotificationSender(Context context) {
        this.context = context;
    }

    public void showNotification(String title, String message, Intent intent, String storeSlug) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        intent.putExtra("storeSlug", storeSlug);
        // NEW_TASK is needed because the context may not be an activity; CLEAR_TOP reuses an
        // existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and UPDATE_CURRENT, intents for the same target share one
        // PendingIntent and the newest extras replace the old ones; IMMUTABLE is required on
        // Android 12 and above.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Tag storeSlug with id 1 means a new notification for the same slug replaces the previous
        // one, while different slugs are shown side by side.
        manager.notify(storeSlug, 1, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.order_success_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
    }
}
