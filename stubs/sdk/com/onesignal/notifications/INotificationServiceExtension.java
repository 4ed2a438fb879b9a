// Stand-in for the OneSignal 5.x push SDK: app hook for every received notification.
package com.onesignal.notifications;

public interface INotificationServiceExtension {
    void onNotificationReceived(INotificationReceivedEvent event);
}
