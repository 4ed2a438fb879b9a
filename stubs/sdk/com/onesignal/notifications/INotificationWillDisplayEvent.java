// Stand-in for the OneSignal 5.x push SDK: a notification about to show.
package com.onesignal.notifications;

public interface INotificationWillDisplayEvent {
    IDisplayableNotification getNotification();

    void preventDefault();
}
