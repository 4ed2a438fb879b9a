/*
 * Draw callback that forwards four stored booleans, in constructor order, to one of two
 * ContentListScreenKt functions. With caseIndex 0 the argument is treated as a CacheDrawScope and
 * buildClipDrawResult is called. Any other value treats it as a ContentDrawScope and calls
 * drawClippedContent.
 */
package io.drasavia.ui.comic.list.compose;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

/* Draw callback; caseIndex 0 builds the cached draw result, otherwise draws the content. */
public final class ContentListDrawLambda implements Function1 {
    public final int caseIndex;

    public final boolean flagOne;

    public final boolean flagTwo;

    public final boolean flagThree;

    public final boolean flagFour;

    /**
     * Argument order matters: z through z4 map to flagOne through flagFour and are passed on
     * unchanged, while the trailing i selects the case.
     */
    public ContentListDrawLambda(boolean z, boolean z2, boolean z3, boolean z4, int i) {
        this.caseIndex = i;
        this.flagOne = z;
        this.flagTwo = z2;
        this.flagThree = z3;
        this.flagFour = z4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ContentListScreenKt.buildClipDrawResult(this.flagOne, this.flagTwo, this.flagThree, this.flagFour, (CacheDrawScope) obj);
            default:
                return ContentListScreenKt.drawClippedContent(this.flagOne, this.flagTwo, this.flagThree, this.flagFour, (ContentDrawScope) obj);
        }
    }
}
