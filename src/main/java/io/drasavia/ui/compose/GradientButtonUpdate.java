/*
 * Captures the arguments of ComposeWidgets.gradientButton, including two separate masks, and
 * replays them each time it is invoked with a Composer.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GradientButtonUpdate implements Function2 {

    public final String text;

    public final long color;

    public final Brush brush;

    public final int maxLines;

    public final int minLines;

    public final Function0 onClick;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * The parameter onClick1 fills the onClick field. changedFlags and defaultFlags are kept apart
     * because they play different roles in the call below.
     */
    public GradientButtonUpdate(String text, long color, Brush brush, int maxLines, int minLines, Function0 onClick1, int changedFlags, int defaultFlags) {
        this.text = text;
        this.color = color;
        this.brush = brush;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onClick = onClick1;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changedFlags gets bit 0 and passes through updateChangedFlags; for example, 8
        // becomes 9.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onClick1 = this.onClick;
        int defaultFlags1 = this.defaultFlags;
        // defaultFlags is passed unchanged as the last argument, after the Composer and the
        // adjusted mask.
        ComposeWidgets.gradientButton(this.text, this.color, this.brush, this.maxLines, this.minLines, onClick1, composer, updateChangedFlags, defaultFlags1);
        return Unit.INSTANCE;
    }
}
