/*
 * Recomposition entry that calls gridContent again with the element, size, modifier, click handler
 * and flags captured at construction.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.drasavia.model.item.ElementItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GridContentRestarter implements Function2 {
    public final int $$changed;
    public final ElementItem element;
    public final float height;
    public final Function0 onClick;
    public final Modifier otherModifier;
    public final float width;

    /**
     * Keeps the arguments unchanged; $$changed is the flag word of the original call and is reused
     * on every restart.
     */
    public GridContentRestarter(ElementItem elementItem, float f, float f2, Modifier modifier, Function0 function0, int i) {
        this.element = elementItem;
        this.width = f;
        this.height = f2;
        this.otherModifier = modifier;
        this.onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming changed value is only null-checked through getClass; the flags come from
        // $$changed with bit 0 set, passed through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.otherModifier;
        Function0 function0 = this.onClick;
        GridContentKt.gridContent(this.element, this.width, this.height, modifier, function0, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
