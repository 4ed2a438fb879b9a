/*
 * Replays ExComposeTextKt.IconWithSingleTextView when invoked with a Composer. It passes the
 * stored text, two nullable Integer values, the modifier, color, style, line limit, line height
 * and three stored masks.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconWithSingleTextUpdater implements Function2 {

    public final String text;

    public final Integer iconRes;

    public final Modifier modifier;

    public final int color;

    public final Integer icon;

    public final TextStyle style;

    public final int maxLines;

    public final float lineHeight;

    public final int flags;

    public final int flags1;

    public final int flags2;

    /**
     * Of the three int masks, flags goes in before the Composer, flags1 becomes the changed mask,
     * and flags2 is passed last without being touched.
     */
    public IconWithSingleTextUpdater(String text, Integer iconRes, Modifier modifier, int color, Integer icon, TextStyle style, int maxLines, float lineHeight, int flags, int flags1, int flags2) {
        this.text = text;
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.color = color;
        this.icon = icon;
        this.style = style;
        this.maxLines = maxLines;
        this.lineHeight = lineHeight;
        this.flags = flags;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on flags1 alone; for example, 2 becomes 3. The locals flags and flags2 just
        // repeat the field values.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1);
        int flags = this.flags;
        int flags2 = this.flags2;
        // The two Integer arguments may be null because they are boxed, and they are handed over
        // as stored.
        ExComposeTextKt.IconWithSingleTextView(this.text, this.iconRes, this.modifier, this.color, this.icon, this.style, this.maxLines, this.lineHeight, flags, composer, updateChangedFlags, flags2);
        return Unit.INSTANCE;
    }
}
