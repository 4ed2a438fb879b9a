/*
 * Holds a post, its like and comment callbacks and two composable slots, and when called as
 * three-argument column content it casts the arguments to a ColumnScope, a Composer and an int of
 * change flags. It then forwards everything to one of two post-card renderers. The variant field
 * picks the renderer: 0 goes to TimelineScreenKt and any other value goes to UserPageScreenKt, so
 * one class serves both screens.
 */
package io.drasavia.ui.community.timeline;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import io.drasavia.model.TimeLinePost;
import io.drasavia.ui.community.userpage.UserPageScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PostColumnContent implements Function3 {
    /**
     * Set once at construction. Only 0 is special-cased, so every other value, negatives included,
     * selects the user page renderer.
     */
    public final int variant;
    public final TimeLinePost post;
    public final Function1 onLikeClick;
    public final Function1 onCommentClick;
    public final Function3 itemSlot;
    public final Function2 headerSlot;

    public PostColumnContent(TimeLinePost post, Function1 onLikeClick, Function1 onCommentClick, Function3 itemSlot, Function2 headerSlot, int variant) {
        this.variant = variant;
        this.post = post;
        this.onLikeClick = onLikeClick;
        this.onCommentClick = onCommentClick;
        this.itemSlot = itemSlot;
        this.headerSlot = headerSlot;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // variant 0 renders a timeline post card, any other a user page post card
        switch (this.variant) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                // The third argument must be a boxed Integer: null throws NullPointerException on
                // unboxing, and another type throws ClassCastException.
                int changed = ((Integer) p3).intValue();
                return TimelineScreenKt.postCardContent(this.post, this.onLikeClick, this.onCommentClick, this.itemSlot, this.headerSlot, columnScope, composer, changed);
            }
            default: {
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                return UserPageScreenKt.postCardContent(this.post, this.onLikeClick, this.onCommentClick, this.itemSlot, this.headerSlot, columnScope, composer, changed);
            }
        }
    }
}
