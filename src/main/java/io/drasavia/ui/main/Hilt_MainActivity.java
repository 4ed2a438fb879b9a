/*
 * Serves as the Hilt base for MainActivity. It injects the activity once its context becomes
 * available, and keeps one lazily built ActivityComponentManager that supplies the generated
 * component, the saved-state holder and the default ViewModel factory. Because the listener is
 * registered in the constructor, injection runs during super.onCreate, before the saved-state
 * holder is bound; onDestroy clears that holder.
 */
package io.drasavia.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import io.drasavia.ui.base.BaseActivity;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManagerInstance sees a fully published
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so the activity is injected at most once, even if the context-available
     * listener fires again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MainActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivity.this.inject();
            }
        });
    }

    /**
     * Takes the holder from the component manager. When the holder reports invalid, it gives the
     * holder this activity's default ViewModel creation extras.
     */
    private void initSavedStateHandleHolder() {
        ActivityComponentManager componentManagerInstance = componentManagerInstance();
        SavedStateHandleHolder retainedHolder = componentManagerInstance.getSavedStateHandleHolder();

        savedStateHandleHolder = retainedHolder;
        if (retainedHolder.isInvalid()) {
            retainedHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInstance();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform factory so that Hilt ViewModels are created through the activity's
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting. The cast requires the generated component to
            // implement MainActivity_GeneratedInjector and this object to be a MainActivity.
            injected = true;
            ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder retainedComponentHolder = this.savedStateHandleHolder;
        // The holder is still null if onCreate never reached initSavedStateHandleHolder, in which
        // case the clear is skipped.
        if (retainedComponentHolder != null) {
            retainedComponentHolder.clear();
        }
    }

    // Lazily creates the component manager with double-checked locking
    public final ActivityComponentManager componentManagerInstance() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
