/*
 * Base activity that connects ComicPreviewActivity to a Hilt activity component. The constructor
 * registers a context-available listener, which ComponentActivity fires during onCreate, and that
 * listener runs inject once. inject, generatedComponent and onCreate all reach the same lazily
 * created ActivityComponentManager. onCreate takes the saved-state handle holder from that manager
 * and onDestroy clears it, while the default ViewModel factory is routed through Hilt's activity
 * factory.
 */
package io.drasavia.ui.screens.preview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PreviewActivityBase extends ComponentActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder injectorHolder;
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully constructed manager
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before the injector runs, so any later inject() call does nothing.
     */
    public boolean injected;

    public PreviewActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one, under componentLock, stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The generated component must implement ComicPreviewActivity_GeneratedInjector and
            // this object must be a ComicPreviewActivity, or the casts below throw
            // ClassCastException.
            this.injected = true;
            ((ComicPreviewActivity_GeneratedInjector) generatedComponent())
                    .injectComicPreviewActivity((ComicPreviewActivity) this);
        }
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder activityRetainedComponentHolder = componentManager().getSavedStateHandleHolder();
        this.injectorHolder = activityRetainedComponentHolder;
        // Only an invalid holder receives this activity's default creation extras.
        if (activityRetainedComponentHolder.isInvalid()) {
            this.injectorHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder retainedComponentHolder = this.injectorHolder;
        // Null if onCreate never stored a holder, so the check prevents a NullPointerException
        // during teardown.
        if (retainedComponentHolder != null) {
            retainedComponentHolder.clear();
        }
    }
}
