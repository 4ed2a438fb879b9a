/*
 * Captures every argument of one row-level composable call so the call can be made later as a
 * two-argument function. invoke forwards the fourteen stored values to ComposeAccountViewKt.J
 * unchanged and in constructor order, followed by the Composer and the unboxed Integer it
 * receives.
 */
package io.drasavia.ui.main.account;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountTextRowComposable implements Function2 {
    public final RowScope rowScope;
    public final String text;
    /**
     * Kept as a primitive long and passed straight through to J, so the stored value reaches the
     * callee with no conversion.
     */
    public final long color;
    public final TextStyle textStyle;
    public final Brush brush;
    public final int textOption;
    public final Painter painter;
    public final float size;
    public final int iconOption;
    public final int extraOption;
    public final Function0 onClick;
    /**
     * changed, changed1 and defaults are forwarded untouched. They are never combined with the
     * Integer passed to invoke, so their values come only from the constructor call.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public AccountTextRowComposable(RowScope rowScope, String text, long color, TextStyle textStyle, Brush brush, int textOption, Painter painter, float size, int iconOption, int extraOption, Function0 onClick, int changed, int changed1, int defaults) {
        this.rowScope = rowScope;
        this.text = text;
        this.color = color;
        this.textStyle = textStyle;
        this.brush = brush;
        this.textOption = textOption;
        this.painter = painter;
        this.size = size;
        this.iconOption = iconOption;
        this.extraOption = extraOption;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if the caller passes other types. A null Integer
        // throws NullPointerException on unboxing before J is reached.
        return ComposeAccountViewKt.J(this.rowScope, this.text, this.color, this.textStyle, this.brush, this.textOption, this.painter, this.size, this.iconOption, this.extraOption, this.onClick, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
    }
}
