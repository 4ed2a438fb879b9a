// Stand-in for the OneSignal 5.x push SDK: the current user.
package com.onesignal.user;

import com.onesignal.user.state.IUserStateObserver;

public interface IUserManager {
    void addObserver(IUserStateObserver observer);
}
