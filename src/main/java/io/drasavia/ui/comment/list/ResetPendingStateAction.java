/*
 * Resets or flips a Compose MutableState to a fixed value chosen by variant, and covers Boolean,
 * nullable, String and Pair-valued states.
 */
package io.drasavia.ui.comment.list;

import androidx.compose.runtime.MutableState;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetPendingStateAction implements Function0 {
    public final int variant;
    public final MutableState state;

    public ResetPendingStateAction(int variant, MutableState state) {
        // The variant must match the type of the state's value; for example, variant 4 on a String
        // state fails the Boolean cast.
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 1:
                this.state.setValue(null);
                return Unit.INSTANCE;

            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 3:
                this.state.setValue("");
                return Unit.INSTANCE;

            case 4:
                MutableState mutableState = this.state;
                // Toggles the current value, which must be a non-null Boolean, so true becomes
                // false and false becomes true.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;

            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 6:
                // Stores Pair(false, null); variant 7 and any higher value do the same, just as
                // variant 5 repeats variant 0.
                this.state.setValue(TuplesKt.to(Boolean.FALSE, null));
                return Unit.INSTANCE;

            default:
                this.state.setValue(TuplesKt.to(Boolean.FALSE, null));
                return Unit.INSTANCE;
        }
    }
}
