/*
 * Adapts a two-argument Kotlin function call into a chapter callback on ContentListFragment.
 * invoke casts its arguments to a ChapterItem and a Boolean, then passes them, with the stored
 * item and fragment, to a static fragment method that caseIndex picks.
 */
package io.drasavia.ui.comic.list;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function2;

/* Runs one of the fragment's chapter callbacks, chosen by caseIndex. */
public final class ContentListChapterAction implements Function2 {

    /**
     * Fixed at construction: 0 routes to onChapterClick, and any other value routes to
     * onPriceClick.
     */
    public final int caseIndex;

    public final ContentItem item;

    public final ContentListFragment fragment;

    public ContentListChapterAction(ContentItem contentItem, ContentListFragment contentListFragment, int i) {
        this.caseIndex = i;
        this.item = contentItem;
        this.fragment = contentListFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                return ContentListFragment.onChapterClick(this.item, this.fragment, (ChapterItem) obj, ((Boolean) obj2).booleanValue());
            default:
                return ContentListFragment.onPriceClick(this.item, this.fragment, (ChapterItem) obj, ((Boolean) obj2).booleanValue());
        }
    }
}
