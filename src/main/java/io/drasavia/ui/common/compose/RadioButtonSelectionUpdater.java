/*
 * Recomposition entry that calls RadioButtonSelection again with the selection flag, the text and
 * title ids, the modifier, the click handler and the two flag words captured at construction.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadioButtonSelectionUpdater implements Function2 {
    public final int $$changed;
    /**
     * Passed unchanged as the last argument, after the composer, while the updated $$changed goes
     * before the composer.
     */
    public final int $$default;
    public final boolean $selected;
    public final int $textId;
    public final int $titleId;
    public final Modifier modifier;
    public final Function0 $onClick;

    public RadioButtonSelectionUpdater(boolean z, int i, int i2, Modifier modifier, Function0 function0, int i3, int i4) {
        this.$selected = z;
        this.$textId = i;
        this.$titleId = i2;
        this.modifier = modifier;
        this.$onClick = function0;
        this.$$changed = i3;
        this.$$default = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.modifier;
        Function0 function0 = this.$onClick;
        int i = this.$$default;
        // The argument order differs from the constructor's: text id, modifier, selected, onClick,
        // then title id; swapping the two int ids would still compile, so this order has to be
        // kept by hand.
        RadioButtonSelectionKt.RadioButtonSelection(this.$textId, modifier, this.$selected, function0, this.$titleId, updateChangedFlags, composer, i);
        return Unit.INSTANCE;
    }
}
