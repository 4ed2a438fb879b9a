/*
 * Lets one no-argument Function0 class expose eight of ComicListDetailFragment's value lookups.
 * The constructor fixes the fragment and a kind, and each invoke calls the matching static
 * accessor on that fragment. Kinds 0 to 6 are mapped explicitly, and the remaining branch covers
 * everything else.
 */
package io.drasavia.ui.community.comicListDetail;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the fragment's value lambdas, selected by kind.
public final class FragmentValueFunction implements Function0 {
   public final int kind;
   public final ComicListDetailFragment fragment;

   public FragmentValueFunction(ComicListDetailFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      Object result;
      // The kind is fixed at construction, so one instance always returns the same kind of value,
      // read fresh from the fragment on each call.
      switch(this.kind) {
      case 0:
         result = ComicListDetailFragment.getPost(this.fragment);
         break;
      case 1:
         result = ComicListDetailFragment.getLikeStatus(this.fragment);
         break;
      case 2:
         result = ComicListDetailFragment.getCommentStatus(this.fragment);
         break;
      case 3:
         result = ComicListDetailFragment.getSelectedIds(this.fragment);
         break;
      case 4:
         result = ComicListDetailFragment.getActions(this.fragment);
         break;
      case 5:
         result = ComicListDetailFragment.getPostInfo(this.fragment);
         break;
      case 6:
         result = ComicListDetailFragment.getDialogState(this.fragment);
         break;
      // Kind 7, and also any negative kind or one above 7, reaches getPostDetail.
      default:
         result = ComicListDetailFragment.getPostDetail(this.fragment);
      }

      return result;
   }
}
