// Stand-in for the OneSignal 5.x push SDK: the managers behind OneSignal, keeping listeners and settings in memory.
package com.onesignal;

import com.onesignal.inAppMessages.IInAppMessageLifecycleListener;
import com.onesignal.inAppMessages.IInAppMessagesManager;
import com.onesignal.location.ILocationManager;
import com.onesignal.notifications.INotificationClickListener;
import com.onesignal.notifications.INotificationLifecycleListener;
import com.onesignal.notifications.INotificationsManager;
import com.onesignal.user.IUserManager;
import com.onesignal.user.state.IUserStateObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners are only stored and never called here, unlike OneSignal, which calls them on
 * notification, message and user events.
 */
final class StandInManagers implements INotificationsManager, IInAppMessagesManager, IUserManager, ILocationManager {
    private final List<INotificationLifecycleListener> foregroundListeners = new CopyOnWriteArrayList<>();
    private final List<INotificationClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<IInAppMessageLifecycleListener> inAppListeners = new CopyOnWriteArrayList<>();
    private final List<IUserStateObserver> userObservers = new CopyOnWriteArrayList<>();
    private volatile boolean paused;
    private volatile boolean shared;
    private volatile String externalId;

    @Override
    public void addForegroundLifecycleListener(INotificationLifecycleListener listener) {
        foregroundListeners.add(listener);
    }

    @Override
    public void addClickListener(INotificationClickListener listener) {
        clickListeners.add(listener);
    }

    @Override
    public void addLifecycleListener(IInAppMessageLifecycleListener listener) {
        inAppListeners.add(listener);
    }

    @Override
    public boolean getPaused() {
        return paused;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void addObserver(IUserStateObserver observer) {
        userObservers.add(observer);
    }

    @Override
    public boolean isShared() {
        return shared;
    }

    @Override
    public void setShared(boolean shared) {
        this.shared = shared;
    }

    void setExternalId(String externalId) {
        this.externalId = externalId;
    }
}
