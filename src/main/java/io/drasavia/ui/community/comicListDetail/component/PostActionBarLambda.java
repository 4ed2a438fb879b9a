/*
 * Binds a like flag, a count and a two-argument callback into a no-argument action. Selector 0
 * routes them to onLikeButtonClick, and any other selector routes them to onLikeCountClick; either
 * way invoke returns that helper's result.
 */
package io.drasavia.ui.community.comicListDetail.component;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PostActionBarLambda implements Function0 {
    public final int selector;
    public final int count;
    public final Function2 callback;
    public final boolean liked;

    /**
     * count and selector are adjacent int parameters. Swapping them at a call site still compiles
     * but silently changes which handler runs.
     */
    public PostActionBarLambda(boolean liked, Function2 function2, int count, int selector) {
        this.selector = selector;
        this.callback = function2;
        this.liked = liked;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return TimelinePostActionBarKt.onLikeButtonClick(this.callback, this.liked, this.count);
            default:
                return TimelinePostActionBarKt.onLikeCountClick(this.callback, this.liked, this.count);
        }
    }
}
