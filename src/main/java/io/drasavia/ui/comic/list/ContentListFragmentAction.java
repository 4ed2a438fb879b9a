/*
 * Turns a no-argument Kotlin callback into a call on ContentListFragment. It hands the stored
 * fragment to closeActivity when caseIndex is 0 and to showFreeRentInfo for any other value.
 */
package io.drasavia.ui.comic.list;

import kotlin.jvm.functions.Function0;

/* Runs one of the fragment's no-argument callbacks, chosen by caseIndex. */
public final class ContentListFragmentAction implements Function0 {

    /**
     * Set once in the constructor, and only the value 0 is singled out.
     */
    public final int caseIndex;

    public final ContentListFragment fragment;

    public ContentListFragmentAction(ContentListFragment contentListFragment, int i) {
        this.caseIndex = i;
        this.fragment = contentListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ContentListFragment.closeActivity(this.fragment);
            default:
                return ContentListFragment.showFreeRentInfo(this.fragment);
        }
    }
}
