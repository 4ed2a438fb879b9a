/*
 * Lets one Function0 class bind a two-argument post action to a specific TimeLinePost for the
 * comic list detail, timeline and user page screens. The constructor stores the action, the post
 * and a kind. invoke passes action and post to the static handler that kind selects and returns
 * its result.
 */
package io.drasavia.ui.community.comicListDetail;

import io.drasavia.model.TimeLinePost;
import io.drasavia.ui.community.timeline.TimelineScreenKt;
import io.drasavia.ui.community.userpage.UserPageScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Applies a post action on one of the community screens, selected by kind.
public final class PostActionFunction implements Function0 {
   public final int kind;
   public final Function2 action;
   public final TimeLinePost post;

   public PostActionFunction(Function2 action, TimeLinePost post, final int kind) {
      this.kind = kind;
      this.action = action;
      this.post = post;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Kind 0 serves the comic list detail screen, kinds 1 and 2 the timeline screen, and kinds 3
      // and up the user page screen.
      switch(this.kind) {
      case 0:
         result = ComicListDetailScreenKt.invokeWithPostIdAndSns(this.action, this.post);
         break;
      case 1:
         result = TimelineScreenKt.onTimelinePostAction(this.action, this.post);
         break;
      case 2:
         result = TimelineScreenKt.onTimelinePostClick(this.action, this.post);
         break;
      case 3:
         result = UserPageScreenKt.onUserPostAction(this.action, this.post);
         break;
      // Any kind other than 0 to 3, including negative values, reaches onUserPostClick.
      default:
         result = UserPageScreenKt.onUserPostClick(this.action, this.post);
      }

      return result;
   }
}
