// Stand-in for the OneSignal 5.x push SDK: a received notification, before it is shown.
package com.onesignal.notifications;

public interface INotificationReceivedEvent {
    IDisplayableNotification getNotification();

    void preventDefault();
}
