// Stand-in for the OneSignal 5.x push SDK: entry point; initialising connects to nothing and no message ever arrives.
package com.onesignal;

import android.content.Context;

import com.onesignal.inAppMessages.IInAppMessagesManager;
import com.onesignal.location.ILocationManager;
import com.onesignal.notifications.INotificationsManager;
import com.onesignal.user.IUserManager;

public final class OneSignal {
    private static final StandInManagers MANAGERS = new StandInManagers();
    private static volatile Context appContext;
    private static volatile String appId;
    private static volatile String externalId;

    private OneSignal() {
    }

    public static void initWithContext(Context context, String appId) {
        Context app = context == null ? null : context.getApplicationContext();
        OneSignal.appContext = app != null ? app : context;
        OneSignal.appId = appId;
    }

    public static void login(String externalId) {
        OneSignal.externalId = externalId;
        MANAGERS.setExternalId(externalId);
    }

    public static INotificationsManager getNotifications() {
        return MANAGERS;
    }

    public static IInAppMessagesManager getInAppMessages() {
        return MANAGERS;
    }

    public static IUserManager getUser() {
        return MANAGERS;
    }

    public static ILocationManager getLocation() {
        return MANAGERS;
    }
}
