package app.compose.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import component.ComponentManager;
import component.RetainedComponentHolder;

import generated.GeneratedComponentOwner;

import io.drasavia.ui.base.BaseActivity;
import io.drasavia.ui.compose.activity.ComposeActivity;

import listener.ContextListener;

import viewmodel.ViewModelFactories;

/**
 * Base activity that owns a lazily built component manager and feeds view-model creation extras to
 * the retained component.
 */
public abstract class InjectableComposeActivity extends BaseActivity implements GeneratedComponentOwner {
    public RetainedComponentHolder retainedComponent;
    public volatile ComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectableComposeActivity() {
        // The listener is registered in the constructor so injection runs once a context exists,
        // before onCreate continues.
        addOnContextAvailableListener(new ContextListener((ComposeActivity) this, 1));
    }

    /**
     * Double-checked locking; the volatile field makes the built manager visible to other threads
     * once published.
     */
    public final ComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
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
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The retained holder is fetched after super.onCreate so the activity's view-model store
        // already exists.
        RetainedComponentHolder holder = componentManager().getRetainedComponentHolder();
        this.retainedComponent = holder;
        // Extras are set only when the holder reports it still needs them.
        if (holder.needsExtras()) {
            this.retainedComponent.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RetainedComponentHolder retainedComponentHolder = this.retainedComponent;
        if (retainedComponentHolder != null) {
            // Clearing the reference on destroy drops the retained component held for this
            // activity.
            retainedComponentHolder.retainedComponent = null;
        }
    }
}
