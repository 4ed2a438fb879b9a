package io.drasavia.library.extensions;

import kotlin.jvm.functions.Function0;

/**
 * Selectors 0, 1 and 2 call invokeRunnableAction, invokePostedAction and invokeDelayedAction. Any
 * other value calls invokeUiAction.
 */
public final /* synthetic */ class ExtensionRunnable implements Runnable {
    public final /* synthetic */ int selector;

    public final /* synthetic */ Function0 function0;

    public /* synthetic */ ExtensionRunnable(Function0 function0, int selector) {
        this.selector = selector;
        this.function0 = function0;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            default: {
                ExtensionKt.invokeUiAction(this.function0);
                return;
            }
            case 2: {
                ExtensionKt.invokeDelayedAction(this.function0);
                return;
            }
            case 1: {
                ExtensionKt.invokePostedAction(this.function0);
                return;
            }
            case 0: {
                ExtensionKt.invokeRunnableAction(this.function0);
            }
        }
    }
}
