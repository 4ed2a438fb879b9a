/*
 * Variants 0 and 1 close the expanded state and store the captured index as the selection. Any
 * other variant passes the index and both states to onItemMoved.
 */
package io.drasavia.debug.items;

import androidx.compose.runtime.MutableState;

import io.drasavia.ui.screens.mylist.edit.MyListEditScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectItemAction implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final int $index;
    public final MutableState expandedState;
    public final MutableState selectedState;

    public SelectItemAction(int i, MutableState mutableState, MutableState mutableState2, int i2) {
        this.variant = i2;
        this.$index = i;
        this.expandedState = mutableState;
        this.selectedState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 do exactly the same thing: clear the flag first, then write the
                // selected index as an Integer.
                this.expandedState.setValue(Boolean.FALSE);
                this.selectedState.setValue(Integer.valueOf(this.$index));
                return Unit.INSTANCE;
            case 1:
                this.expandedState.setValue(Boolean.FALSE);
                this.selectedState.setValue(Integer.valueOf(this.$index));
                return Unit.INSTANCE;
            default:
                // Returns onItemMoved's own result instead of Unit, and passes expandedState
                // before selectedState.
                return MyListEditScreenKt.onItemMoved(this.$index, this.expandedState, this.selectedState);
        }
    }
}
