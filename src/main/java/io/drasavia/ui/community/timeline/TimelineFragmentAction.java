/*
 * Binds a TimelineFragment to a no-argument action. Selector 0 calls
 * TimelineFragment.onCreateListClick and any other selector calls onCloseClick; each receives the
 * fragment and returns its result.
 */
package io.drasavia.ui.community.timeline;

import kotlin.jvm.functions.Function0;

public final class TimelineFragmentAction implements Function0 {
    public final int selector;
    /**
     * Held by a strong reference, so the fragment stays reachable for as long as this action is
     * referenced.
     */
    public final TimelineFragment fragment;

    public TimelineFragmentAction(TimelineFragment timelineFragment, int i) {
        this.selector = i;
        this.fragment = timelineFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return TimelineFragment.onCreateListClick(this.fragment);
            default:
                return TimelineFragment.onCloseClick(this.fragment);
        }
    }
}
