// Stand-in for the OneSignal 5.x push SDK: called when the user opens a notification.
package com.onesignal.notifications;

public interface INotificationClickListener {
    void onClick(INotificationClickEvent event);
}
