// Stand-in for the OneSignal 5.x push SDK: a notification the app may show itself.
package com.onesignal.notifications;

import androidx.core.app.NotificationCompat;

public interface IDisplayableNotification extends INotification {
    void display();

    void setExtender(NotificationCompat.Extender extender);
}
