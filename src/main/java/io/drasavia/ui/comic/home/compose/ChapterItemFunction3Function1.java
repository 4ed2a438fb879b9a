/*
 * Adapts a one-argument callback that receives a Boolean into one of four ContentHomeScreenKt
 * chapter toggle handlers. Each handler gets the stored Function3 action, content item and chapter
 * item along with the unboxed flag.
 */
package io.drasavia.ui.comic.home.compose;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// lambdaId selects which chapter action is invoked
public final class ChapterItemFunction3Function1 implements Function1 {
    /**
     * Set at construction: 0 is toggle, 1 is rent toggle and 2 is buy toggle. Any other value,
     * negatives included, falls to the read toggle.
     */
    public final int lambdaId;
    public final Function3 action;
    public final ContentItem contentItem;
    public final ChapterItem chapterItem;

    public ChapterItemFunction3Function1(Function3 function3, ContentItem contentItem, ChapterItem chapterItem, int i) {
        this.lambdaId = i;
        this.action = function3;
        this.contentItem = contentItem;
        this.chapterItem = chapterItem;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.lambdaId;
        // The cast and unbox happen before the switch, so on every branch a non-Boolean argument
        // throws ClassCastException and a null throws NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return ContentHomeScreenKt.onChapterToggle(this.action, this.contentItem, this.chapterItem, booleanValue);
            case 1:
                return ContentHomeScreenKt.onChapterRentToggle(this.action, this.contentItem, this.chapterItem, booleanValue);
            case 2:
                return ContentHomeScreenKt.onChapterBuyToggle(this.action, this.contentItem, this.chapterItem, booleanValue);
            default:
                return ContentHomeScreenKt.onChapterReadToggle(this.action, this.contentItem, this.chapterItem, booleanValue);
        }
    }
}
