// Stand-in for the OneSignal 5.x push SDK: in-app message display callbacks.
package com.onesignal.inAppMessages;

public interface IInAppMessageLifecycleListener {
    void onWillDisplay(IInAppMessageWillDisplayEvent event);

    void onDidDisplay(IInAppMessageDidDisplayEvent event);

    void onWillDismiss(IInAppMessageWillDismissEvent event);

    void onDidDismiss(IInAppMessageDidDismissEvent event);
}
