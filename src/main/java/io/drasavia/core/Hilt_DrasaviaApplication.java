package io.drasavia.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for DrasaviaApplication, as the Hilt plugin generates it: it owns the singleton component
 * and injects the application before its own onCreate runs.
 */
public abstract class Hilt_DrasaviaApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Stops a second injection if hiltInternalInject is called again.
   */
  private boolean injected = false;

  /**
   * The supplier runs only when the component is first asked for, with this application as its
   * context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDrasaviaApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DrasaviaApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection happens before super.onCreate, so fields are set once the subclass's onCreate
    // returns from its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((DrasaviaApplication_GeneratedInjector) generatedComponent()).injectDrasaviaApplication(UnsafeCasts.<DrasaviaApplication>unsafeCast(this));
    }
  }
}
