/*
 * Adapts a one-argument Kotlin callback into a static ContentListFragment call for a content item.
 * caseIndex picks the target and decides how the single argument is cast: case 0 reads it as a
 * Boolean for unlockAllChapters, and the other cases read it as a ChapterItem.
 */
package io.drasavia.ui.comic.list;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function1;

/* Runs one of the fragment's single-argument callbacks for a content item, chosen by caseIndex. */
public final class ContentListItemAction implements Function1 {

    public final int caseIndex;

    public final ContentItem item;

    public final ContentListFragment fragment;

    public ContentListItemAction(ContentItem contentItem, ContentListFragment contentListFragment, int i) {
        this.caseIndex = i;
        this.item = contentItem;
        this.fragment = contentListFragment;
    }

    /**
     * This two-argument form always sets caseIndex to 0, so such an instance can only unlock all
     * chapters.
     */
    public ContentListItemAction(ContentListFragment contentListFragment, ContentItem contentItem) {
        this.caseIndex = 0;
        this.fragment = contentListFragment;
        this.item = contentItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on a non-Boolean one.
                boolean bValue = ((Boolean) obj).booleanValue();
                return ContentListFragment.unlockAllChapters(this.fragment, this.item, bValue);

            case 1:
                ContentListFragment contentListFragment = this.fragment;
                ChapterItem chapter = (ChapterItem) obj;
                return ContentListFragment.onReadFreeNowClick(this.item, contentListFragment, chapter);

            // Any caseIndex other than 0 or 1 ends up in onTrialClick.
            default:
                ContentListFragment fragment = this.fragment;
                ChapterItem item = (ChapterItem) obj;
                ContentItem content = this.item;
                return ContentListFragment.onTrialClick(content, fragment, item);
        }
    }
}
