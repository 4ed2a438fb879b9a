/*
 * Declares the single method Hilt_TimelineFragment.inject calls to fill in a TimelineFragment's
 * dependencies.
 */
package io.drasavia.ui.community.timeline;

public interface TimelineFragment_GeneratedInjector {
    void injectTimelineFragment(TimelineFragment timelineFragment);
}
