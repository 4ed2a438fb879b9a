/*
 * Binds a Function2 action to one content item and one chapter item and exposes them as a
 * no-argument callback. Invoking it forwards all three to a ContentHomeScreenKt chapter action
 * chosen by lambdaId.
 */
package io.drasavia.ui.comic.home.compose;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// lambdaId selects which chapter action is invoked
public final class ContentHomeLambda0 implements Function0 {
    /**
     * 0 is click, 1 is rent and 2 is buy. 3 and every other value, negatives included, go to the
     * read action.
     */
    public final int lambdaId;
    /**
     * Two-argument counterpart of the Function3 held by the other chapter callbacks. It is
     * forwarded as the first argument and never called here.
     */
    public final Function2 action;
    public final ContentItem contentItem;
    public final ChapterItem chapterItem;

    public ContentHomeLambda0(Function2 function2, ContentItem contentItem, ChapterItem chapterItem, int i) {
        this.lambdaId = i;
        this.action = function2;
        this.contentItem = contentItem;
        this.chapterItem = chapterItem;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return ContentHomeScreenKt.chapterClickAction(this.action, this.contentItem, this.chapterItem);
            case 1:
                return ContentHomeScreenKt.chapterRentAction(this.action, this.contentItem, this.chapterItem);
            case 2:
                return ContentHomeScreenKt.chapterBuyAction(this.action, this.contentItem, this.chapterItem);
            default:
                return ContentHomeScreenKt.chapterReadAction(this.action, this.contentItem, this.chapterItem);
        }
    }
}
