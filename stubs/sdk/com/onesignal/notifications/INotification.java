// Stand-in for the OneSignal 5.x push SDK: a received notification.
package com.onesignal.notifications;

import org.json.JSONObject;

import java.util.List;

public interface INotification {
    JSONObject getAdditionalData();

    String getTitle();

    String getLaunchURL();

    List<IActionButton> getActionButtons();
}
