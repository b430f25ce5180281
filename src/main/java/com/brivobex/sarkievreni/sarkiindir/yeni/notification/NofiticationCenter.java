/*
 * Registers the notification channel CHANNEL_ID when the process starts, before any activity posts
 * on it.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * Creates the channel that the playing song's notification is posted on.
 */
public class NofiticationCenter extends Application {
    public static final String CHANNEL_ID = "channel1";

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance: the notification shows without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Şarkı", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
