/*
 * LifecycleOwner whose getLifecycle always returns the shared GlobalLifecycle instance, the one
 * GlobalLifecycle passes to its observers.
 */
package app.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class GlobalLifecycleOwner implements LifecycleOwner {
    @Override // androidx.lifecycle.LifecycleOwner
    public final Lifecycle getLifecycle() {
        return GlobalLifecycle.instance;
    }
}
