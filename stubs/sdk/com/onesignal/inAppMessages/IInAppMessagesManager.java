// Stand-in for the OneSignal 5.x push SDK: in-app messages.
package com.onesignal.inAppMessages;

public interface IInAppMessagesManager {
    void addLifecycleListener(IInAppMessageLifecycleListener listener);

    boolean getPaused();

    void setPaused(boolean paused);
}
