// Stand-in for the OneSignal 5.x push SDK: an opened notification.
package com.onesignal.notifications;

public interface INotificationClickEvent {
    INotification getNotification();

    INotificationClickResult getResult();
}
