package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.SpanStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that calls OnBoardingTerms again with the captured color, style, modifier and
 * click handler.
 */
public final class OnBoardingTermsUpdater implements Function2 {
    public final int $$changed;
    public final long $blueColor;
    public final Function1 $onTextClick;
    public final SpanStyle $spanStyle;
    public final Modifier modifier;

    public OnBoardingTermsUpdater(long j, SpanStyle spanStyle, Modifier modifier, Function1 function1, int i) {
        this.$blueColor = j;
        this.$spanStyle = spanStyle;
        this.modifier = modifier;
        this.$onTextClick = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming int is ignored. Bit 0 of the captured flags forces the restarted call to
        // run.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.modifier;
        Function1 function1 = this.$onTextClick;
        OnBoardingTermsKt.OnBoardingTerms(this.$blueColor, this.$spanStyle, modifier, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
