/*
 * Holds one MutableState and acts as composable content. When invoked with a Composer and change
 * flags, it passes the state to stateComposable for kind 0 or to stateComposableUpdate for any
 * other kind, returning that function's result.
 */
package io.drasavia.ui.screens.mylist.select;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class MutableStateComposable implements Function2 {
    public final int kind;
    public final MutableState state;

    public MutableStateComposable(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The boxed change flags are unboxed inline, so a null flags argument throws
                // NullPointerException.
                return MyListSelectScreenKt.stateComposable(this.state, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return MyListSelectScreenKt.stateComposableUpdate(this.state, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
