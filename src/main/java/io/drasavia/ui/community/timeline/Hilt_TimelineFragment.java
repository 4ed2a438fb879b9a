/*
 * Base class that wires dependency injection into TimelineFragment's lifecycle. On attach it wraps
 * the host context in a component-aware ContextWrapper, then injects once by passing itself, cast
 * to TimelineFragment, to the injector from the component manager. The component manager is
 * created lazily under a lock. getContext and onGetLayoutInflater both hand out the wrapped
 * context, and the default ViewModel factory goes through DefaultViewModelFactories. The concrete
 * instance must be a TimelineFragment, or the cast in inject fails.
 */
package io.drasavia.ui.community.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import io.drasavia.ui.base.BaseFragment;

public abstract class Hilt_TimelineFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first call to initializeComponentContext and reused afterwards.
     * onAttach(Activity) also reads it to detect reattachment to a different activity.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read once, from the first context seen. When true, getContext skips its null return for a
     * missing host context and goes on to hand out the stored wrapper.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps the injector from running more than once per instance, even though both onAttach
     * overloads call inject.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call does any work, so the wrapper and the flag stay tied to the context
        // present at that moment.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While the fragment has no host context, this returns null, unless the fix flag is set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before the injector runs, so if injection throws, a later call will not
     * retry it.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TimelineFragment_GeneratedInjector) generatedComponent()).injectTimelineFragment((TimelineFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach must run first so that super.getContext() is available when the wrapper
        // is built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater makes views inflated by this fragment see the component-aware
        // context instead of the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManagerInstance() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called once, from inside the lock in componentManagerInstance; subclasses can override it to
     * supply a different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public FragmentComponentManager componentManager() {
        return componentManagerInstance();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails if the fragment was already attached to another activity, because the cached
        // wrapper would still point at the earlier one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
