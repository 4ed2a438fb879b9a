// Stand-in for the OneSignal 5.x push SDK: which action opened the notification.
package com.onesignal.notifications;

public interface INotificationClickResult {
    String getActionId();
}
