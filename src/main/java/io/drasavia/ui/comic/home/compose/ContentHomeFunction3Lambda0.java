/*
 * Turns a stored Function3 action, a content item and a chapter item into a no-argument callback.
 * The callback calls either the primary or the secondary chapter action in ContentHomeScreenKt.
 */
package io.drasavia.ui.comic.home.compose;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// lambdaId selects which chapter action is invoked
public final class ContentHomeFunction3Lambda0 implements Function0 {
    /**
     * 0 runs the primary action; any other value runs the secondary one.
     */
    public final int lambdaId;
    /**
     * Passed through unchanged as the first argument; this class never invokes it directly.
     */
    public final Function3 action;
    public final ContentItem contentItem;
    public final ChapterItem chapterItem;

    public ContentHomeFunction3Lambda0(Function3 function3, ContentItem contentItem, ChapterItem chapterItem, int i) {
        this.lambdaId = i;
        this.action = function3;
        this.contentItem = contentItem;
        this.chapterItem = chapterItem;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return ContentHomeScreenKt.onChapterPrimaryAction(this.action, this.contentItem, this.chapterItem);
            default:
                return ContentHomeScreenKt.onChapterSecondaryAction(this.action, this.contentItem, this.chapterItem);
        }
    }
}
