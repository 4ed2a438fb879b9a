/*
 * Replays ExComposeTextKt.TextFieldView each time it is invoked with a Composer. It passes the
 * stored text, int color, modifier, background, line limit, wrap flag, alignment and two masks.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldViewUpdater implements Function2 {

    public final String text;

    public final int color;

    public final Modifier modifier;

    public final long background;

    public final int maxLines;

    public final boolean softWrap;

    public final TextAlign textAlign;

    public final int flags;

    public final int flags1;

    /**
     * flags becomes the changed mask and flags1 is a separate trailing value, so the two must not
     * be swapped.
     */
    public TextFieldViewUpdater(String text, int color, Modifier modifier, long background, int maxLines, boolean softWrap, TextAlign textAlign, int flags, int flags1) {
        this.text = text;
        this.color = color;
        this.modifier = modifier;
        this.background = background;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.textAlign = textAlign;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only flags is adjusted, with bit 0 set so the call is forced; for example, 4 becomes 5.
        // The incoming int is never used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TextAlign textAlign1 = this.textAlign;
        int flags1 = this.flags1;
        // flags1 is passed unchanged as the final argument, after the Composer and the adjusted
        // mask.
        ExComposeTextKt.TextFieldView(this.text, this.color, this.modifier, this.background, this.maxLines, this.softWrap, textAlign1, composer, updateChangedFlags, flags1);
        return Unit.INSTANCE;
    }
}
