/*
 * Supplies the dependency-injection wiring for InboxComposeFragment: a lazily built component
 * manager, a context wrapper that carries the fragment's component, and a one-time injection on
 * attach. getContext, onAttach and onGetLayoutInflater hand out the wrapper, or an inflater built
 * on it, instead of the raw context. generatedComponent creates the manager under a lock so
 * concurrent callers share one instance. The injected flag makes whichever onAttach overload runs
 * first do the injection and the other skip it.
 */
package io.drasavia.ui.screens.inbox;

import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import io.drasavia.ui.base.BaseFragment;

public abstract class BaseComposeFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContextWrapper;
    /**
     * Declared volatile so the unlocked null check in generatedComponent sees a manager that
     * another thread has fully published.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean isHiltEnabled = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the base context
     * changes, and onAttach(Activity) rejects a mismatched activity.
     */
    public final void initComponentContext() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        generatedComponent();
        return this.generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context and isHiltEnabled false, this returns null as a plain fragment
        // would; otherwise it builds the wrapper on demand and returns it.
        if (super.getContext() == null && !this.isHiltEnabled) {
            return null;
        }
        initComponentContext();
        return this.componentContextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Fragment.onAttach(Context) also calls onAttach(Activity), so both overloads can run for
        // one attach and the flag limits injection to a single call; the cast requires this object
        // to be an InboxComposeFragment.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((InboxComposeFragment_GeneratedInjector) generatedComponent()).injectInboxComposeFragment((InboxComposeFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapper context, so views inflated from it can reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContextWrapper;
        // Fails when a wrapper already exists and belongs to a different activity, which happens
        // if this fragment instance is attached again somewhere else.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((InboxComposeFragment_GeneratedInjector) generatedComponent()).injectInboxComposeFragment((InboxComposeFragment) this);
    }
}
