/*
 * Replays ExComposeTextKt.TextViewStartWithIcon when invoked with a Composer. It passes the stored
 * text, style, line limit, line height, nullable Integer color, font size and two masks.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextViewStartWithIconUpdater implements Function2 {

    public final int kind;

    public final String text;

    public final TextStyle style;

    public final int maxLines;

    public final float lineHeight;

    public final Integer color;

    public final long fontSize;

    public final int flags;

    public final int flags1;

    /**
     * kind is the last constructor argument but the first field set, and its only use is to pick a
     * switch branch below.
     */
    public TextViewStartWithIconUpdater(String text, TextStyle style, int maxLines, float lineHeight, Integer color, long fontSize, int flags, int flags1, int kind) {
        this.kind = kind;
        this.text = text;
        this.style = style;
        this.maxLines = maxLines;
        this.lineHeight = lineHeight;
        this.color = color;
        this.fontSize = fontSize;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches, kind 0 and any other value, make the same TextViewStartWithIcon call with
        // the same arguments, so kind does not change the result.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // flags gets bit 0 set, so 0 becomes 1, before updateChangedFlags runs; flags1
                // follows the Composer unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                long fontSize1 = this.fontSize;
                int flags2 = this.flags1;
                // color is a boxed Integer and is passed as stored, so it may be null.
                ExComposeTextKt.TextViewStartWithIcon(this.text, this.style, this.maxLines, this.lineHeight, this.color, fontSize1, composer, updateChangedFlags, flags2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                long fontSize2 = this.fontSize;
                int flags3 = this.flags1;
                ExComposeTextKt.TextViewStartWithIcon(this.text, this.style, this.maxLines, this.lineHeight, this.color, fontSize2, composer2, updateChangedFlags2, flags3);
                return Unit.INSTANCE;
        }
    }
}
