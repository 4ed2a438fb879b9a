/*
 * Turns one captured MutableState into a no-argument callback whose effect is chosen by kind. 0
 * calls stateOpenLambda, 1 calls stateCloseLambda, and any other value calls stateToggleLambda,
 * each receiving the same state object.
 */
package io.drasavia.ui.screens.mylist.select;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MutableStateSupplier implements Function0 {
    public final int kind;
    public final MutableState state;

    public MutableStateSupplier(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MyListSelectScreenKt.stateOpenLambda(this.state);
            case 1:
                return MyListSelectScreenKt.stateCloseLambda(this.state);
            default:
                return MyListSelectScreenKt.stateToggleLambda(this.state);
        }
    }
}
