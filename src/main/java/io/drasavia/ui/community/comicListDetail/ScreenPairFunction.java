/*
 * Lets one Function0 class combine two no-argument callbacks. Kind 0 passes both to
 * invokeBothCallbacks and every other kind to invokeBothMenuCallbacks, and the result is returned.
 */
package io.drasavia.ui.community.comicListDetail;

import kotlin.jvm.functions.Function0;

// Runs a screen lambda over two callbacks, selected by kind.
public final class ScreenPairFunction implements Function0 {
   public final int kind;
   public final Function0 first;
   public final Function0 second;

   public ScreenPairFunction(final int kind, Function0 first, Function0 second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         result = ComicListDetailScreenKt.invokeBothCallbacks(this.first, this.second);
         break;
      // Every kind other than 0, including negative values, reaches invokeBothMenuCallbacks with
      // the same two callbacks in the same order.
      default:
         result = ComicListDetailScreenKt.invokeBothMenuCallbacks(this.first, this.second);
      }

      return result;
   }
}
