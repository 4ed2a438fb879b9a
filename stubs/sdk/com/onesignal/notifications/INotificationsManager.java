// Stand-in for the OneSignal 5.x push SDK: notification listeners.
package com.onesignal.notifications;

public interface INotificationsManager {
    void addForegroundLifecycleListener(INotificationLifecycleListener listener);

    void addClickListener(INotificationClickListener listener);
}
