// Stand-in for the OneSignal 5.x push SDK: location sharing.
package com.onesignal.location;

public interface ILocationManager {
    boolean isShared();

    void setShared(boolean shared);
}
