package io.drasavia.ui.comment.history;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentOwner;

import factories.HiltViewModelFactory;

import io.drasavia.ui.base.BaseFragment;

import managers.ComponentContextWrapper;
import managers.ComponentManager2;

import util.ContextChecker;

/**
 * Hilt-style base that wraps the context and injects the fragment once; the component manager is
 * created lazily and shared by all callers.
 */
public abstract class CommentHistoryFragmentBase extends BaseFragment implements GeneratedComponentOwner {
    private ContextWrapper componentContext;
    private volatile ComponentManager2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentOwner componentManager() {
        return componentManagerInstance();
    }

    public ComponentManager2 createComponentManager() {
        return new ComponentManager2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach, super.getContext() is null, so null is returned instead of building a
        // wrapper around a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Built once per fragment instance; later calls reuse the same wrapper.
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextChecker.shouldDisableGetContextFix(super.getContext());
        }
    }

    public void inject() {
        // Flag is set before injecting so a second onAttach overload cannot inject twice.
        if (!this.injected) {
            this.injected = true;
            ((CommentHistoryInjector) generatedComponent()).injectCommentHistoryFragment((CommentHistoryFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the component context, so views created by this inflater can reach
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    public final ComponentManager2 componentManagerInstance() {
        // Double-checked locking on a volatile field: only one manager is created even if threads
        // race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails if the fragment is reattached to a different activity, because the cached wrapper
        // would still point at the old one.
        org.slf4j.helpers.c.i(contextWrapper == null || ComponentManager2.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
