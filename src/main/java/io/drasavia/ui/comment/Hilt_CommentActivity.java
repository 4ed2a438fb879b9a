package io.drasavia.ui.comment;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import io.drasavia.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for CommentActivity that supplies its dependency component and its view-model factory.
 */
public abstract class Hilt_CommentActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a manager created under the lock is seen fully built by threads that skip the
   * lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so an inject() reached again during injection does nothing.
   */
  private boolean injected = false;

  /**
   * Stays null until onCreate runs initSavedStateHandleHolder; onDestroy skips clearing while it
   * is null.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_CommentActivity() {
     _initHiltInternal();
  }

  private void _initHiltInternal() {
     // Registered in the constructor so that injection runs as soon as a context exists, before
     // subclass code in onCreate.
     addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
      });
  }

  private void initSavedStateHandleHolder() {
    // Runs from onCreate, after super.onCreate, when the activity's default view-model creation
    // extras are available.
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    // Hand the holder this activity's creation extras when it needs them.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Returns the same lazily created manager as getComponentManager(), typed as the generic
   * interface.
   */
  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  /**
   * Called at most once per activity, from inside the lock in getComponentManager().
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking: the volatile field plus the lock ensure only one manager is created,
   * even on concurrent first calls.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock because another thread may have created the manager while
        // this one waited.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The manager is created on first use, so inject() can reach the component from the context
    // callback, before onCreate returns.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that view models with injected dependencies can be created,
    // with the superclass factory used as fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }


  /**
   * The injected flag makes a repeated call a no-op, so fields are injected at most once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((CommentActivity_GeneratedInjector) generatedComponent()).injectCommentActivity((CommentActivity) this);
    }
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Super must come first, because injection runs inside it and the holder setup below depends
    // on the activity being created.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drop the creation extras held for this activity.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
