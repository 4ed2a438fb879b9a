/*
 * Lets one Function1 class handle the response to two view model requests. The constructor binds
 * the view model, an item id and a kind. invoke casts the response to DefaultModel and passes it,
 * with the model and id, to the read-later result handler for kind 0 or to the delete handler for
 * any other kind.
 */
package io.drasavia.ui.community.comicListDetail;

import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

// Handles the response of the read-later or delete request, selected by kind.
public final class ReadLaterOrDeleteFunction implements Function1 {
   public final int kind;
   public final ComicListDetailViewModel model;
   public final int itemId;

   public ReadLaterOrDeleteFunction(ComicListDetailViewModel model, int itemId, final int kind) {
      this.kind = kind;
      this.model = model;
      this.itemId = itemId;
   }

   @Override
   public final Object invoke(Object value) {
      // The cast throws ClassCastException for a non-DefaultModel response; null passes the cast
      // and goes to the handler unchanged.
      DefaultModel response = (DefaultModel)value;
      Object result;
      switch(this.kind) {
      case 0:
         int id = this.itemId;
         result = ComicListDetailViewModel$addToReadLater$1.handleResult(this.model, id, response);
         break;
      // Every kind other than 0 treats the response as the result of deleting from the list.
      default:
         id = this.itemId;
         result = ComicListDetailViewModel$deleteMyList$1.handleResult(this.model, id, response);
      }

      return result;
   }
}
