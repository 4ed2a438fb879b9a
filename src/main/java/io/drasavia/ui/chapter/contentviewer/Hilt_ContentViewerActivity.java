/*
 * Base activity that wires dependency injection into the content viewer. The constructor registers
 * a listener that calls inject once a context exists. inject asks the lazily created
 * ActivityComponentManager for its component and has it fill the activity's members. onCreate then
 * takes the SavedStateHandleHolder from that manager and gives it default creation extras when it
 * is invalid, and onDestroy clears the holder.
 */
package io.drasavia.ui.chapter.contentviewer;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import io.drasavia.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ContentViewerActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unsynchronized first read in getOrCreateComponentManager sees a fully
     * built manager created on another thread.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Stays null until onCreate runs, which is why onDestroy checks it before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run at most once per activity, however often the context listener fires.
     */
    private boolean injected = false;

    public Hilt_ContentViewerActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection is hooked to context availability, so members are filled without the subclass
        // calling inject itself.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ContentViewerActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = getOrCreateComponentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid, so a valid holder keeps what
        // it already has.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public ActivityComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with DefaultViewModelFactories so the component can supply
        // view models, with the original factory passed in as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a call made during injection returns early instead
        // of injecting twice.
        this.injected = true;
        ((ContentViewerActivity_GeneratedInjector) generatedComponent()).injectContentViewerActivity((ContentViewerActivity) this);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first; only afterwards is the holder fetched.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Release the retained creation extras.
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
