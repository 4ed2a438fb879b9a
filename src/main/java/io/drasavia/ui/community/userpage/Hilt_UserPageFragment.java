package io.drasavia.ui.community.userpage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import io.drasavia.ui.base.BaseFragment;

import components.GeneratedComponentOwner;
import factories.HiltViewModelFactory;
import managers.ComponentContextWrapper;
import managers.ComponentManager2;
import util.ContextChecker;

/**
 * Base that wires the fragment into its generated component: wraps the context, creates the
 * component manager lazily and injects once on attach.
 */
public abstract class Hilt_UserPageFragment extends BaseFragment implements GeneratedComponentOwner {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix = false;
    /**
     * Volatile so the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    private volatile ComponentManager2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentOwner componentManager() {
        return fragmentComponentManager();
    }

    public ComponentManager2 createComponentManager() {
        return new ComponentManager2(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    /**
     * Built only once; later calls keep the first wrapper even if the underlying context changes.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextChecker.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads from each
     * creating a manager.
     */
    public final ComponentManager2 fragmentComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // While detached with the fix enabled this returns null, matching the platform behaviour
        // instead of handing out a stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
        }
        return componentContext;
    }

    /**
     * Deprecated Activity overload; it also checks that a retained fragment is not re-attached to
     * a different activity.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach to another activity means the fragment was retained
        boolean sameActivity = true;
        if (componentContext != null) {
            if (ComponentManager2.findActivity(componentContext) != activity) {
                sameActivity = false;
            }
        }
        // Fails with the given message when the fragment is attached to a different activity than
        // the one its context wrapper was built for.
        org.slf4j.helpers.c.i(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * The injected flag makes injection happen at most once even though both onAttach overloads
     * call this.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((UserPageFragment_GeneratedInjector) this.generatedComponent()).injectUserPageFragment((UserPageFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models with injected dependencies can be created;
        // others fall back to the default.
        return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so views inflated by this fragment see the component-aware context.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }
}
