/*
 * Wraps one Function1 handler as a no-argument callback. On invoke it passes that handler to one
 * of four functions chosen by kind and returns their result. The handler is not called in this
 * class; whether and how it is called is up to the target function.
 */
package io.drasavia.ui.comic.home.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Dispatcher for several Function0 click lambdas
// Kinds: 0 -> ContentInfoAreaKt.invokeCompletedFilter
//        1 -> ContentInfoAreaKt.invokeOriginalFilter
//        2 -> ContentInfoBottomSheetKt.invokeSheetHandler
//        3 -> ContentInfoBottomSheetKt.invokeSheetCallback
public final class InfoAreaThunk implements Function0 {
    public final int kind;
    public final Function1 handler;

    public InfoAreaThunk(Function1 did, int kind) {
        this.kind = kind;
        this.handler = did;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return ContentInfoAreaKt.invokeCompletedFilter(
                    handler);
            case 1: return ContentInfoAreaKt.invokeOriginalFilter(
                    handler);
            case 2: return ContentInfoBottomSheetKt.invokeSheetHandler(
                    handler);
            // Negative kinds and any kind above 2 end in invokeSheetCallback.
            default: return ContentInfoBottomSheetKt.invokeSheetCallback(
                    handler);
        }
    }

}
