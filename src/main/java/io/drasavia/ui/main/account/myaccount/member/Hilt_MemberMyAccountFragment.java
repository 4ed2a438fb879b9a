/*
 * Hilt base class for MemberMyAccountFragment. On attach it builds a context wrapper around the
 * host context so that lookups can reach the fragment's component. It then injects dependencies
 * once through the lazily created component manager. getContext() returns that wrapper in place of
 * the plain context. Layout inflaters are cloned onto a component-aware wrapper. A check rejects
 * reattaching the same instance to a different activity.
 */
package io.drasavia.ui.main.account.myaccount.member;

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

import io.drasavia.ui.base.BaseAccountFragment;

public abstract class Hilt_MemberMyAccountFragment extends BaseAccountFragment implements GeneratedComponentManagerHolder {

    /**
     * Created once, on the first attach or getContext() call that reaches
     * initializeComponentContext, and reused after that.
     */
    private ContextWrapper componentContext;

    /**
     * When {@code true}, {@link #getContext()} keeps returning the component context even after
     * the fragment's own context is gone.
     */
    private boolean disableGetContextFix;

    /**
     * Lazily initialize our {@link ContextWrapper}.
     */
    private void initializeComponentContext() {
        // A null check makes repeat calls from both onAttach overloads and getContext() harmless.
        // The flag is read from the same host context at the same moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once the fragment is detached and its own context is null, this returns null like a
        // plain fragment, unless the flag keeps the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Volatile for the double-checked locking in componentManager().
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the {@link FragmentComponentManager}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Set before the injector call so that the second onAttach overload, or any later call, does
     * not inject again.
     */
    private boolean injected = false;

    public void inject() {
        if (!injected) {
            injected = true;
            ((MemberMyAccountFragment_GeneratedInjector) generatedComponent()).injectMemberMyAccountFragment((io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject(), because the component is resolved through the
        // fragment's context.
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Snapshot of the wrapper from any earlier attach. It is null on the first attach, which
        // always passes the check.
        ContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must resolve to this same activity. Reattaching the
        // instance to a new activity, as a retained fragment would, fails the check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a component-aware wrapper gives views inflated by this
        // fragment the same component lookup as getContext().
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
