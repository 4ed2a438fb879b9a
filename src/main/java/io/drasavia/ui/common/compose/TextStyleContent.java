/*
 * Restart callback that re-runs ClickableTextKt.ClickableText with ten captured values: two ints,
 * a text style, a colour, a modifier, a size, a font weight, a click callback and two flag ints.
 * Only changedFlags gets bit 0 set and goes through updateChangedFlags. defaultFlags is passed
 * unchanged, and the composer's own changed value is unboxed and dropped.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextStyleContent implements Function2 {
    public final Function0 onClick;
    public final TextStyle style;

    /**
     * primaryValue and secondaryValue are forwarded as the first two int arguments, in that order.
     */
    public final int primaryValue;
    public final int secondaryValue;
    public final long color;

    public final FontWeight fontWeight;
    public final Modifier modifier;
    /**
     * size and color are both long, so their order in the constructor and the call must match
     * ClickableText's parameters, because the compiler cannot catch a swap.
     */
    public final long size;
    public final int changedFlags;
    public final int defaultFlags;

    public TextStyleContent(int primaryValue, int secondaryValue, TextStyle style, long color, Modifier modifier, long size, FontWeight fontWeight, Function0 onClick, int changedFlags, int defaultFlags) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.style = style;
        this.color = color;
        this.modifier = modifier;
        this.size = size;
        this.fontWeight = fontWeight;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        long color = this.color;
        int defaultFlags = this.defaultFlags;
        Function0 onClick = this.onClick;

        Modifier modifier = this.modifier;
        long size = this.size;
        FontWeight fontWeight = this.fontWeight;
        int primaryValue = this.primaryValue;
        int secondaryValue = this.secondaryValue;
        TextStyle style = this.style;

        // For example, changedFlags 6 becomes 7 here, so the restarted ClickableText runs even if
        // none of its arguments changed.
        ClickableTextKt.ClickableText(primaryValue, secondaryValue, style, color, modifier, size, fontWeight, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);

        return Unit.INSTANCE;
    }
}
