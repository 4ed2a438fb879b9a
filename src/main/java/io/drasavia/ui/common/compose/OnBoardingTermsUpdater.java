/*
 * Recomposition entry that calls OnBoardingTerms again with the colour, span style, modifier,
 * click handler and flags captured at construction.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.SpanStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnBoardingTermsUpdater implements Function2 {
    public final int $$changed;
    /**
     * Kept as a long and passed unchanged as the first argument of OnBoardingTerms.
     */
    public final long blueColor;
    public final Function1 onTextClick;
    public final SpanStyle spanStyle;
    public final Modifier modifier;

    public OnBoardingTermsUpdater(long blueColor, SpanStyle spanStyle, Modifier modifier, Function1 onTextClick, int changed) {
        this.blueColor = blueColor;
        this.spanStyle = spanStyle;
        this.modifier = modifier;
        this.onTextClick = onTextClick;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming flag is only null-checked; the stored flags gain bit 0 and go through
        // updateChangedFlags, so every restart uses the original call's flags rather than the
        // caller's.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        OnBoardingTermsKt.OnBoardingTerms(this.blueColor, this.spanStyle, this.modifier, this.onTextClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
