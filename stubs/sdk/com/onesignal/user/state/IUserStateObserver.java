// Stand-in for the OneSignal 5.x push SDK: user change callback.
package com.onesignal.user.state;

public interface IUserStateObserver {
    void onUserStateChange(UserChangedState state);
}
