// Stand-in for the OneSignal 5.x push SDK: in-app message event.
package com.onesignal.inAppMessages;

public interface IInAppMessageDidDismissEvent {
}
