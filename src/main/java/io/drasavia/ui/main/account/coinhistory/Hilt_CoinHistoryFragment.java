/*
 * Provides Hilt dependency injection to CoinHistoryFragment. On attach, it wraps the fragment's
 * context so lookups resolve through the fragment's component, then injects the fragment at most
 * once. The component manager is created lazily under a lock, and the wrapped context is built
 * once and reused by getContext. The layout inflater is cloned onto a component-aware wrapper so
 * that views inflated through it can also reach the component.
 */
package io.drasavia.ui.main.account.coinhistory;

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


public abstract class Hilt_CoinHistoryFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built by initializeComponentContext and reused afterwards. It stays null until the first
     * attach, or until a getContext call reaches initialization.
     */
    private ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is built. While it is false, getContext
     * returns null whenever the fragment has no underlying context.
     */
    private boolean disableGetContextFix = false;
    /**
     * Declared volatile so the double-checked creation in componentManagerOrCreate publishes a
     * fully built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so injection runs at most once, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the fix flag. Later calls keep the
        // existing wrapper even if super.getContext() now returns something else.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerOrCreate().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the fragment has no underlying context and the fix is enabled, null is returned
        // instead of the wrapper. With the fix disabled, the wrapper is returned even then.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt can supply view models for this fragment,
        // passing that factory in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so a nested call made during injection
            // returns without injecting again.
            this.injected = true;
            ((CoinHistoryFragment_GeneratedInjector) generatedComponent()).injectCoinHistoryFragment((CoinHistoryFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is available when the wrapper is
        // built. Injection follows only after the wrapper exists.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a wrapper tied to this fragment lets views inflated from it
        // reach the same Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManagerOrCreate() {
        // Double-checked locking: the unlocked null test skips the lock once a manager exists, and
        // the second test inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager componentManager() {
        return componentManagerOrCreate();
    }

    /**
     * Overridable factory for the manager. componentManagerOrCreate calls it only when no manager
     * exists yet.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, the activity it resolves to must be the one now attaching,
        // or checkState fails with the given message. A first attach, when no wrapper exists yet,
        // always passes the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
