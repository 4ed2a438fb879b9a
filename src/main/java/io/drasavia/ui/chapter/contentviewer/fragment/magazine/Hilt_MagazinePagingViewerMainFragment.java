/*
 * Sets up Hilt injection for MagazinePagingViewerMainFragment. On attach it wraps the base context
 * in a component-aware ContextWrapper, then injects once through a lazily created
 * FragmentComponentManager. getContext, the layout inflater and the default ViewModel factory hand
 * out component-aware versions, so views and ViewModels created later can draw on the same
 * component.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import io.drasavia.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;




public abstract class Hilt_MagazinePagingViewerMainFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once from the base context on the first attach and kept afterwards; getContext returns
     * it.
     */
    private ContextWrapper componentContext;

    /**
     * Read from FragmentGetContextFix when the wrapper is built; lets getContext keep returning
     * the wrapper once the base context is gone.
     */
    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked creation in componentManagerInstance publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    public Hilt_MagazinePagingViewerMainFragment() {
        super();
        disableGetContextFix = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager componentManager() {
        return componentManagerInstance();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the base context is null, so this returns null unless the
        // fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested by this fragment can be supplied
        // through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((MagazinePagingViewerMainFragment_GeneratedInjector) this.generatedComponent()).injectMagazinePagingViewerMainFragment((MagazinePagingViewerMainFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(final Context context) {
        // super runs first so the base context exists before the wrapper is built from it, and the
        // wrapper is in place before injection.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a component-aware context through the cloned inflater.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * The second null check under componentManagerLock stops two threads that both saw null from
     * each creating a manager.
     */
    public final FragmentComponentManager componentManagerInstance() {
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
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext = true;
        // The first attach passes because componentContext is still null; a later attach with a
        // different activity makes checkState throw.
        if (
            this.componentContext != null &&
                FragmentComponentManager.findActivity(this.componentContext) != activity
        ) {
            sameContext = false;
        }
        dagger.hilt.internal.Preconditions.checkState(
            sameContext,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }
}
