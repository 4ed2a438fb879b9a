package io.drasavia.debug;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes the toggled value into state. Every kind behaves the same.
 */
public final class BooleanStateSetter implements Function1 {

    public final int kind;
    public final MutableState state;

    public BooleanStateSetter(
            int i,
            MutableState mutableState
    ) {
        kind = i;
        state = mutableState;
    }

    public final Object invoke(
            Object obj
    ) {
        MutableState mutableState = state;
        int i = this.kind;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                int i2 = DebugActivity.debugStability;
                mutableState.setValue(Boolean.valueOf(booleanValue));
                return Unit.INSTANCE;
            default:
                int i3 = DebugActivity.debugStability;
                mutableState.setValue(Boolean.valueOf(booleanValue));
                return Unit.INSTANCE;
        }
    }

}
