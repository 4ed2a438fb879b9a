/*
 * Keeps every argument of ScrollableTabRowDefaults.ScrollableTabRow and calls it again when
 * invoked with a Composer. The arguments are kind, modifier, elevation, two colors, border width,
 * content, sheet content, header and two masks.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SheetContentLambda implements Function2 {

    public final int kind;

    public final Modifier modifier;

    public final float elevation;

    public final long color;

    public final long contentColor;

    public final float borderWidth;

    public final Function3 content;

    public final int flags;

    public final Function2 sheetContent;

    public final ComposableLambda header;

    public final int flags1;

    /**
     * flags is an ordinary argument placed before sheetContent, while flags1 is the changed mask.
     * Swapping the two would misreport which arguments changed.
     */
    public SheetContentLambda(int kind, Modifier modifier, float elevation, long color, long contentColor, float borderWidth, Function3 content, int flags, Function2 sheetContent, ComposableLambda header, int flags1) {
        this.kind = kind;
        this.modifier = modifier;
        this.elevation = elevation;
        this.color = color;
        this.contentColor = contentColor;
        this.borderWidth = borderWidth;
        this.content = content;
        this.flags = flags;
        this.sheetContent = sheetContent;
        this.header = header;
        this.flags1 = flags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags1 gets bit 0 set, so 0 becomes 1, before updateChangedFlags adjusts it; the
        // incoming int is never used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1);
        Function2 sheetContent1 = this.sheetContent;
        ComposableLambda header1 = this.header;
        // The argument order matches the constructor, except that the Composer and the adjusted
        // mask come last.
        ScrollableTabRowDefaults.ScrollableTabRow(this.kind, this.modifier, this.elevation, this.color, this.contentColor, this.borderWidth, this.content, this.flags, sheetContent1, header1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
