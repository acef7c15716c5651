// Plain stand-in for JPush's BasicPushNotificationBuilder: holds the notification icon and
// defaults the app sets; with no push service here nothing is ever shown with them.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
