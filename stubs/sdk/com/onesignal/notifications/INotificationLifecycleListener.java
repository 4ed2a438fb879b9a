// Stand-in for the OneSignal 5.x push SDK: called before a notification shows in the foreground.
package com.onesignal.notifications;

public interface INotificationLifecycleListener {
    void onWillDisplay(INotificationWillDisplayEvent event);
}
