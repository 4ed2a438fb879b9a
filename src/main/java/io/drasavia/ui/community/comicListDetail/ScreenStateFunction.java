/*
 * Lets one Function0 class drive the detail screen's menu, dialog and scroll checks. The
 * constructor stores an untyped target and a kind. Kinds 0 to 3 cast the target to MutableState to
 * show or hide the action menu or alert dialog. Every other kind casts it to LazyListState for the
 * scroll threshold check.
 */
package io.drasavia.ui.community.comicListDetail;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Dispatches a screen state lambda, selected by kind.
public final class ScreenStateFunction implements Function0 {
   public final int kind;
   public final Object target;

   public ScreenStateFunction(Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         result = ComicListDetailScreenKt.showActionMenu((MutableState)this.target);
         break;
      case 1:
         result = ComicListDetailScreenKt.showAlertDialog((MutableState)this.target);
         break;
      case 2:
         result = ComicListDetailScreenKt.hideActionMenu((MutableState)this.target);
         break;
      case 3:
         result = ComicListDetailScreenKt.hideAlertDialog((MutableState)this.target);
         break;
      // Any kind above 3 or below 0 needs a LazyListState target; passing a MutableState here
      // throws ClassCastException.
      default:
         result = ComicListDetailScreenKt.isScrolledPastThreshold((LazyListState)this.target);
      }

      return result;
   }
}
