/*
 * Ends a lifecycle subscription when its Compose effect leaves composition: dispose removes the
 * stored observer from the stored owner's lifecycle.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult {

    public final LifecycleOwner owner;

    public final androidx.lifecycle.LifecycleEventObserver observer;

    public LifecycleObserverDisposable(LifecycleOwner owner, androidx.lifecycle.LifecycleEventObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // This must be the same observer instance that was added, or the removal finds nothing to
        // drop.
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
