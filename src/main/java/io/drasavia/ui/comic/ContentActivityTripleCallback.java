/*
 * Adapts two ContentActivity click handlers to a three-argument Kotlin function, picking one by
 * kind. Both handlers receive a content item, a chapter and an unboxed Boolean flag.
 */
package io.drasavia.ui.comic;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function3;

public final class ContentActivityTripleCallback implements Function3 {
    public final int kind;
    public final ContentActivity activity;

    public ContentActivityTripleCallback(ContentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The default label is listed first, but only kind 0 reaches onChapterClick and every
        // other kind goes to onPriceClick.
        switch (kind) {
            default: return ContentActivity.onPriceClick(activity, (ContentItem) p1, (ChapterItem) p2, ((Boolean) p3).booleanValue());
            case 0: return ContentActivity.onChapterClick(activity, (ContentItem) p1, (ChapterItem) p2, ((Boolean) p3).booleanValue());
        }
    }
}
