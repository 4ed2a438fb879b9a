/*
 * Adapts one of three single-argument callbacks to the Kotlin Function1 interface. The integer
 * kind, fixed at construction, picks which MyListSelectScreenKt handler receives the stored target
 * and the call's argument.
 */
package io.drasavia.ui.screens.mylist.select;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FocusActionFunction implements Function1 {
    public final int kind;
    public final Object target;

    public FocusActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // kind 0 casts target to a FocusManager and the argument to an Offset. Kind 1 casts them
        // to a Function1 and a FocusState. Any other value falls to onKeyboardAction with a
        // Function0, so a target of the wrong type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return MyListSelectScreenKt$clearFocusOnTap$1.clearFocus((FocusManager) this.target, (Offset) arg);
            case 1:
                return MyListSelectScreenKt.onFocusChanged((Function1) this.target, (FocusState) arg);
            default:
                return MyListSelectScreenKt.onKeyboardAction((Function0) this.target, (KeyboardActionScope) arg);
        }
    }
}
