// Stand-in for the OneSignal 5.x push SDK: a user change.
package com.onesignal.user.state;

public class UserChangedState {
    private final UserState current;

    public UserChangedState(UserState current) {
        this.current = current;
    }

    public UserState getCurrent() {
        return current;
    }
}
