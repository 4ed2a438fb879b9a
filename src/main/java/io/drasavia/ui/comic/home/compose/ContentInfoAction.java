/*
 * Binds a string to a Function1 callback as a no-argument action. Kinds 0 and 1 delegate to
 * helpers in ContentInfoAreaKt and ContentInfoBottomSheetKt. Kind 2, and every higher or negative
 * kind, invokes the callback with the text directly and returns Unit.
 */
package io.drasavia.ui.comic.home.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContentInfoAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String text;

    public ContentInfoAction(int kind, String text, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ContentInfoAreaKt.invokeStringCallback(text, callback);
            case 1: return ContentInfoBottomSheetKt.invokeSheetStringCallback(text, callback);
            // Kind 2 and the default run identical code, and the callback's own return value is
            // dropped.
            case 2: this.callback.invoke(text); return Unit.INSTANCE;
            default: this.callback.invoke(text); return Unit.INSTANCE;
        }
    }
}
