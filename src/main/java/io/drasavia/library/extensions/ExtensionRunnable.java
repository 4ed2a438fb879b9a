/*
 * Adapts a Function0 into a Runnable. Its run passes the action to one of four static ExtensionKt
 * invokers, chosen by the selector fixed at construction.
 */
package io.drasavia.library.extensions;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ExtensionRunnable implements Runnable {
    public final /* synthetic */ int selector;

    public final /* synthetic */ Function0 action;

    public /* synthetic */ ExtensionRunnable(Function0 action, int selector) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final void run() {
        // Selector 0 uses invokeRunnableAction, 1 invokePostedAction and 2 invokeDelayedAction,
        // while any other value uses invokeUiAction.
        switch (this.selector) {
            default: {
                ExtensionKt.invokeUiAction(this.action);
                return;
            }
            case 2: {
                ExtensionKt.invokeDelayedAction(this.action);
                return;
            }
            case 1: {
                ExtensionKt.invokePostedAction(this.action);
                return;
            }
            case 0: {
                ExtensionKt.invokeRunnableAction(this.action);
            }
        }
    }
}
