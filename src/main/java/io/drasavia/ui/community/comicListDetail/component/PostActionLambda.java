/*
 * Captures a timeline post and a one-argument callback as a no-argument action, so a per-post
 * click handler can be built now and run later with no arguments. Selector 0 calls
 * RecommendComicListsKt.callOnClickItem. Selectors 1–6 call TimelineScreenKt's post, profile,
 * comic list, like, comment and more handlers, and 7 onward call the same set on UserPageScreenKt.
 * Every branch passes the callback and the post unchanged and returns the helper's result.
 */
package io.drasavia.ui.community.comicListDetail.component;

import io.drasavia.model.TimeLinePost;
import io.drasavia.ui.community.timeline.TimelineScreenKt;
import io.drasavia.ui.community.userpage.UserPageScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostActionLambda implements Function0 {
    public final int selector;
    public final Function1 callback;
    /**
     * Captured at construction, so every later invocation uses this same post object.
     */
    public final TimeLinePost post;

    public PostActionLambda(Function1 function1, TimeLinePost timeLinePost, int i) {
        this.selector = i;
        this.callback = function1;
        this.post = timeLinePost;
    }

    @Override
    public final Object invoke() {
        // Any selector above 11, or any negative one, reaches the default branch and is handled as
        // UserPageScreenKt.onMoreClick, with no error for an out-of-range value.
        switch (this.selector) {
            case 0:
                return RecommendComicListsKt.callOnClickItem(this.callback, this.post);
            case 1:
                return TimelineScreenKt.onPostClick(this.callback, this.post);
            case 2:
                return TimelineScreenKt.onProfileClick(this.callback, this.post);
            case 3:
                return TimelineScreenKt.onComicListClick(this.callback, this.post);
            case 4:
                return TimelineScreenKt.onLikeClick(this.callback, this.post);
            case 5:
                return TimelineScreenKt.onCommentClick(this.callback, this.post);
            case 6:
                return TimelineScreenKt.onMoreClick(this.callback, this.post);
            case 7:
                return UserPageScreenKt.onPostClick(this.callback, this.post);
            case 8:
                return UserPageScreenKt.onProfileClick(this.callback, this.post);
            case 9:
                return UserPageScreenKt.onComicListClick(this.callback, this.post);
            case 10:
                return UserPageScreenKt.onLikeClick(this.callback, this.post);
            case 11:
                return UserPageScreenKt.onCommentClick(this.callback, this.post);
            default:
                return UserPageScreenKt.onMoreClick(this.callback, this.post);
        }
    }
}
