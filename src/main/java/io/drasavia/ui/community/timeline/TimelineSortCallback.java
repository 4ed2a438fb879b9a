/*
 * Binds a TimelineFragment to a one-argument callback. Selector 0 passes a SortType to
 * onSortChanged. Any other selector unboxes an Integer and passes it to onCommentClick.
 */
package io.drasavia.ui.community.timeline;

import kotlin.jvm.functions.Function1;

public final class TimelineSortCallback implements Function1 {
    public final int selector;
    public final TimelineFragment fragment;

    public TimelineSortCallback(TimelineFragment timelineFragment, int i) {
        this.selector = i;
        this.fragment = timelineFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return TimelineFragment.onSortChanged(this.fragment, (SortType) obj);
            default:
                // A null argument throws NullPointerException when unboxed here, whereas the sort
                // branch passes a null through.
                return TimelineFragment.onCommentClick(this.fragment, ((Integer) obj).intValue());
        }
    }
}
