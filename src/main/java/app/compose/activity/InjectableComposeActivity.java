/*
 * Base activity that provides Hilt injection and saved-state support for ComposeActivity. The
 * constructor registers a listener that injects fields once a context is available. The component
 * comes from an ActivityComponentManager, created lazily under a lock. onCreate fetches the
 * SavedStateHandleHolder from that manager and gives it view model creation extras when it is
 * invalid, and onDestroy clears it. The default view model factory is wrapped by Hilt's activity
 * factory.
 */
package app.compose.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import io.drasavia.ui.base.BaseActivity;
import io.drasavia.ui.compose.activity.ComposeActivity;
import io.drasavia.ui.compose.activity.ComposeActivity_GeneratedInjector;

public abstract class InjectableComposeActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder retainedComponent;
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before injecting, so a second callback skips injection. The flag has no lock of its own.
     */
    public boolean injected = false;

    public InjectableComposeActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Casts this to ComposeActivity, so only a ComposeActivity subclass can be
                // injected without a ClassCastException.
                inject();
            }
        });
    }

    /** Injects the activity's fields once, from the activity component. */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ComposeActivity_GeneratedInjector) generatedComponent()).injectComposeActivity((ComposeActivity) this);
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two managers.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory, keeping it as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate and keeps the holder so onDestroy can clear it later.
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        this.retainedComponent = holder;
        // Extras are only supplied when the holder reports itself invalid.
        if (holder.isInvalid()) {
            this.retainedComponent.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder retainedComponentHolder = this.retainedComponent;
        if (retainedComponentHolder != null) {
            // Clearing the holder on destroy drops the retained component held for this
            // activity.
            retainedComponentHolder.clear();
        }
    }
}
