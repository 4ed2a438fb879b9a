/*
 * Adapts a Function1 into a LiveData Observer. Each changed value, including null, is passed
 * together with the handler to ExtensionKt.dispatchObservedValue.
 */
package io.drasavia.library.extensions;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ExtensionObserver implements Observer {
    public final /* synthetic */ Function1 onChangedHandler;

    public /* synthetic */ ExtensionObserver(Function1 onChangedHandler) {
        this.onChangedHandler = onChangedHandler;
    }

    @Override
    public final void onChanged(final Object value) {
        ExtensionKt.dispatchObservedValue(value, this.onChangedHandler);
    }
}
