package io.drasavia.ui.screens.inbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import io.drasavia.ui.base.BaseFragment;

/**
 * Fragment base that injects dependencies once per instance and hands out a wrapped context
 * instead of the host context. The concrete class must be InboxComposeFragment, or the cast in
 * onAttach throws.
 */
public abstract class BaseComposeFragment extends BaseFragment implements q3.b_2 {
    public o3.n componentContextWrapper;
    public volatile o3.k_2 generatedComponentManager;
    public boolean isHiltEnabled = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Does work at most once per instance. Once the wrapper exists, later calls change nothing,
     * isHiltEnabled included.
     */
    public final void initComponentContext() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new o3.n(super.getContext(), this);
            this.isHiltEnabled = a.a_2.g(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps two threads from each building one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new o3.k_2(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach there is no host context, so null is returned unless isHiltEnabled holds.
        if (super.getContext() == null && !this.isHiltEnabled) {
            return null;
        }
        initComponentContext();
        return this.componentContextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n3.d.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both onAttach overloads can run for one attach, so this flag keeps injection to a single
        // call.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((InboxComposeFragmentInjector) generatedComponent()).injectInboxComposeFragment((InboxComposeFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment receive a wrapped context built around the
        // inflater.
        return onGetLayoutInflater.cloneInContext(new o3.n(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        o3.n componentContextWrapper = this.componentContextWrapper;
        // An existing wrapper must belong to this same activity. Attaching with a different one
        // fails here with the message below.
        org.slf4j.helpers.c.i(componentContextWrapper == null || o3.k_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((InboxComposeFragmentInjector) generatedComponent()).injectInboxComposeFragment((InboxComposeFragment) this);
    }
}
