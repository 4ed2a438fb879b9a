/*
 * Binds a ComposeView to a one-argument callback. Selector 0 unboxes the argument as an int and
 * calls openComicListDetail. Any other selector casts it to String and calls openUserProfile.
 */
package io.drasavia.ui.community.timeline;

import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function1;

public final class TimelineFragmentCallback implements Function1 {
    public final int selector;
    public final ComposeView composeView;

    public TimelineFragmentCallback(ComposeView composeView, int i) {
        this.selector = i;
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Calling intValue on a null argument throws NullPointerException here, whereas
                // the String branch passes a null through to openUserProfile.
                return TimelineFragment.openComicListDetail(this.composeView, ((Integer) obj).intValue());
            default:
                return TimelineFragment.openUserProfile(this.composeView, (String) obj);
        }
    }
}
