// Stand-in for the OneSignal 5.x push SDK: a button of a notification.
package com.onesignal.notifications;

public interface IActionButton {
}
