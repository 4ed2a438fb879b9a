/*
 * Restart callback that re-runs CommonTopBar with a captured title, modifier, three long colour
 * values, a content lambda and a click callback. The captured changedFlags get bit 0 set and are
 * updated before being passed on, so the restarted bar is not skipped. The changed argument
 * Compose passes in is unboxed but otherwise ignored.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LabeledButtonLambda implements Function2 {
    /**
     * The three long values are forwarded in color, background, tintColor order, which must match
     * CommonTopBar's parameter order.
     */
    public final long background;
    public final long color;
    public final long tintColor;

    public final int changedFlags;
    public final Function3 content;

    public final Function0 onClick;
    public final Modifier modifier;
    public final String title;
    public LabeledButtonLambda(String title, Modifier modifier, long color, long background, long tintColor, Function3 content, Function0 onClick, int changedFlags) {
        this.title = title;
        this.modifier = modifier;
        this.color = color;
        this.background = background;
        this.tintColor = tintColor;
        this.content = content;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        long color = this.color;
        long background = this.background;
        long tintColor = this.tintColor;
        Function3 content = this.content;
        Function0 onClick = this.onClick;
        String title = this.title;
        Modifier modifier = this.modifier;
        int flags = this.changedFlags;

        // The call order is title, modifier, three colours, content, onClick, then the composer
        // and the forced flags; 0b10 in flags becomes 0b11 before updateChangedFlags.
        CommonTopBarKt.CommonTopBar(title, modifier, color, background, tintColor, content, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));

        return Unit.INSTANCE;
    }
}
