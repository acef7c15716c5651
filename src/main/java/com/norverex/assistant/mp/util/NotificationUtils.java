/*
 * Wraps a Context so it can reach system services and build notifications. The constructor
 * registers the channel, the setters only store options in fields, and getNotification copies
 * those fields into a NotificationCompat builder. The options stay on the instance, so later
 * getNotification calls reuse them.
 */
package com.norverex.assistant.mp.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Builds notifications on the app's own channel (created on Android O and later). The setters
 * collect options and return this, so they chain; getNotification makes the notification.
 */
public class NotificationUtils extends ContextWrapper {

    public static final String CHANNEL_ID = "mate_default";
    public static final String CHANNEL_NAME = "通知";

    private NotificationManager mManager;
    private PendingIntent mContentIntent;
    private RemoteViews mContentView;
    /**
     * Zero by default, so OR-ing it in leaves the built notification's flags as they are.
     */
    private int mFlags = 0;
    private boolean mOnlyAlertOnce = false;

    public NotificationUtils(Context context) {
        super(context);
        // NotificationChannel exists only from API 26, and only those systems require one.
        // IMPORTANCE_LOW shows the notification without a sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            getManager().createNotificationChannel(channel);
        }
    }

    /**
     * Fetched on first use and then cached for later calls.
     */
    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        mContentIntent = intent;
        return this;
    }

    /**
     * A custom layout in place of the standard title and text.
     */
    public NotificationUtils setContent(RemoteViews remoteViews) {
        mContentView = remoteViews;
        return this;
    }

    /**
     * Notification.FLAG_* bits added to the built notification, e.g. 16 (FLAG_AUTO_CANCEL).
     */
    public NotificationUtils setFlags(int flags) {
        mFlags = flags;
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        mOnlyAlertOnce = onlyAlertOnce;
        return this;
    }

    public Notification getNotification(String title, String content, int icon) {
        // setAutoCancel(true) is always applied, so a tap dismisses the notification whatever
        // setFlags holds.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setOnlyAlertOnce(mOnlyAlertOnce)
                .setAutoCancel(true);
        // Unset options are skipped so the builder keeps its defaults: no tap action, and the
        // standard title-and-text layout.
        if (mContentIntent != null) builder.setContentIntent(mContentIntent);
        if (mContentView != null) builder.setContent(mContentView);
        Notification notification = builder.build();
        // The bits are OR-ed in after build(), so the flags the builder already set stay; setFlags
        // can add bits but never clear them.
        notification.flags |= mFlags;
        return notification;
    }
}
