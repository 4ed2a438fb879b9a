/*
 * Stores the label, modifier, three long colors, style, size and click handler for
 * ComposeWidgets.gradientButtonWithColors. Invoking it with a Composer calls that composable with
 * those values.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GradientButtonWithColorsUpdate implements Function2 {

    public final String label;

    public final Modifier modifier;

    public final long color;

    public final long contentColor;

    public final long textColor;

    public final int style;

    public final int size;

    public final Function0 onClick;

    public final int flags;

    public GradientButtonWithColorsUpdate(String label, Modifier modifier, long color, long contentColor, long textColor, int style, int size, Function0 onClick, int flags) {
        this.label = label;
        this.modifier = modifier;
        this.color = color;
        this.contentColor = contentColor;
        this.textColor = textColor;
        this.style = style;
        this.size = size;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the single stored mask is adjusted, with bit 0 forced on; for example, 16 becomes
        // 17 before updateChangedFlags runs.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int size1 = this.size;
        Function0 onClick1 = this.onClick;
        // The final argument is always the literal 0 because no mask is stored for that slot, so
        // any change to it has to be made here.
        ComposeWidgets.gradientButtonWithColors(this.label, this.modifier, this.color, this.contentColor, this.textColor, this.style, size1, onClick1, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
