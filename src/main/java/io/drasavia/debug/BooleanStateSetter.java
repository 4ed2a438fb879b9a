/*
 * A one-argument callback that writes its Boolean argument into a Compose MutableState and returns
 * Unit.
 */
package io.drasavia.debug;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanStateSetter implements Function1 {

    public final int kind;
    public final MutableState state;

    public BooleanStateSetter(
            int kind,
            MutableState state
    ) {
        this.kind = kind;
        this.state = state;
    }

    public final Object invoke(
            Object checked
    ) {
        MutableState mutableState = state;
        // The argument must be a Boolean; any other type throws ClassCastException before the
        // state is touched.
        boolean isChecked = ((Boolean) checked).booleanValue();
        // Kind 0 and every other kind take the same path, so the stored kind does not change the
        // result.
        switch (this.kind) {
            case 0:
                mutableState.setValue(Boolean.valueOf(isChecked));
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.valueOf(isChecked));
                return Unit.INSTANCE;
        }
    }

}
