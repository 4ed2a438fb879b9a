/*
 * Adapts one Function1 into an RxJava Consumer. Its accept hands each value, together with that
 * function, to one of two static ApiDL handlers, picked by the selector fixed at construction.
 */
package io.drasavia.epub.download;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ApiDLConsumer implements Consumer {
    public final /* synthetic */ int selector;

    public final /* synthetic */ Function1 function;

    public /* synthetic */ ApiDLConsumer(Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final void accept(final Object p0) {
        // Selector 0 routes to the error handler, and every other value, such as 1, falls to the
        // default and routes to the done handler.
        switch (this.selector) {
            default: {
                ApiDL.invokeStartSingleDone(p0, this.function);
                return;
            }
            case 0: {
                ApiDL.invokeStartSingleError(p0, this.function);
            }
        }
    }
}
