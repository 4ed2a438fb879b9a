/*
 * Wraps a no-argument callback that forwards the stored content item, chapter item and Android
 * Context to either the chapter share handler or the chapter open handler in ContentHomeScreenKt.
 */
package io.drasavia.ui.comic.home.compose;

import android.content.Context;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function0;

// lambdaId selects which chapter action is invoked
public final class ContentContextLambda implements Function0 {
    /**
     * 0 selects share; every other value opens the chapter.
     */
    public final int lambdaId;
    public final ContentItem contentItem;
    public final ChapterItem chapterItem;
    /**
     * Held for the lifetime of this callback and handed to whichever handler runs.
     */
    public final Context context;

    public ContentContextLambda(ContentItem contentItem, ChapterItem chapterItem, Context context, int i) {
        this.lambdaId = i;
        this.contentItem = contentItem;
        this.chapterItem = chapterItem;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return ContentHomeScreenKt.onChapterShare(this.contentItem, this.chapterItem, this.context);
            default:
                return ContentHomeScreenKt.onChapterOpen(this.contentItem, this.chapterItem, this.context);
        }
    }
}
