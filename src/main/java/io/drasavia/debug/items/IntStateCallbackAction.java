/*
 * Calls a two-argument callback with the current integer from the index state and a flag picked by
 * variant: FALSE for 0, null for 1, TRUE for any other variant.
 */
package io.drasavia.debug.items;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IntStateCallbackAction implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    /**
     * Takes the Integer from readIntState as its first argument and the Boolean-or-null flag as
     * its second.
     */
    public final Function2 callback;
    public final MutableState indexState;

    public IntStateCallbackAction(Function2 function2, MutableState mutableState, int i) {
        this.variant = i;
        this.callback = function2;
        this.indexState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The state is read at click time, not at construction, so the callback gets the
                // index stored when the click happens.
                Integer intStateToInt = DebugItemLibraryManagerKt.readIntState(this.indexState);
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(intStateToInt, bool);
                return Unit.INSTANCE;
            case 1:
                Integer intStateToInt2 = DebugItemLibraryManagerKt.readIntState(this.indexState);
                this.callback.invoke(intStateToInt2, null);
                return Unit.INSTANCE;
            default:
                Integer intStateToInt3 = DebugItemLibraryManagerKt.readIntState(this.indexState);
                Boolean bool2 = Boolean.TRUE;
                this.callback.invoke(intStateToInt3, bool2);
                return Unit.INSTANCE;
        }
    }
}
