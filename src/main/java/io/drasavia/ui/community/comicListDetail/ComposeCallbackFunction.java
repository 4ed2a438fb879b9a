/*
 * Lets one Function1 class serve three index callbacks. The constructor stores an untyped target
 * and a kind. invoke unboxes its argument to an int, casts target to the type that kind expects
 * and forwards the index.
 */
package io.drasavia.ui.community.comicListDetail;

import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function1;

// Dispatches an index callback to the target selected by kind.
public final class ComposeCallbackFunction implements Function1 {
   public final int kind;
   public final Object target;

   public ComposeCallbackFunction(Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      // Unboxing throws NullPointerException for null and ClassCastException for a non-Integer
      // argument.
      int index = (Integer) value;
      Object result;
      switch(this.kind) {
      case 0:
         result = ComicListDetailFragment.handleItemIndex((ComicListDetailFragment)this.target, index);
         break;
      case 1:
         result = ComicListDetailFragment.bindComposeIndex((ComposeView)this.target, index);
         break;
      // Any kind other than 0 or 1 treats target as a Function1, so a kind paired with the wrong
      // target type fails with ClassCastException.
      default:
         result = ComicListDetailScreenKt.invokeIndexCallback((kotlin.jvm.functions.Function1)this.target, index);
      }

      return result;
   }
}
