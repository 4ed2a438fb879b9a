/*
 * Lets one Function3 class start any of three ComicListDetailViewModel request handlers. It
 * unpacks a string, an index and an extra string, and routes them by kind to the read-later,
 * delete-list or list-detail run method.
 */
package io.drasavia.ui.community.comicListDetail;

import kotlin.jvm.functions.Function3;

// Handles a view model request callback, selected by kind.
public final class ViewModelStringFunction implements Function3 {
   public final int kind;
   public final ComicListDetailViewModel model;

   public ViewModelStringFunction(ComicListDetailViewModel model, int kind) {
      this.kind = kind;
      this.model = model;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      String text = (String)first;
      int index = (Integer) second;
      // The cast accepts null for either string, while unboxing the index throws if it is null.
      String extra = (String)third;
      // The third parameter is reused to hold the result, so from here the extra string is held
      // only in the extra variable.
      switch(this.kind) {
      case 0:
         third = ComicListDetailViewModel$addToReadLater$1.run(this.model, text, index, extra);
         break;
      case 1:
         third = ComicListDetailViewModel$deleteMyList$1.run(this.model, text, index, extra);
         break;
      default:
         third = ComicListDetailViewModel$getListDetail$1.run(this.model, text, index, extra);
      }

      return third;
   }
}
