/*
 * Wraps one AdFileSavedData write as a Function1 that receives a SQLiteConnection. Kind 0 sends
 * the entity to the DAO's update helper, any other kind sends it to the insert helper, and the
 * helper's result is returned unchanged.
 */
package io.drasavia.utils.database.dao;

import androidx.sqlite.SQLiteConnection;

import io.drasavia.utils.database.entity.AdFileSavedData;

import kotlin.jvm.functions.Function1;

public final class AdFileSavedDataOperation implements Function1 {
   public final int kind;
   public final AdFileSavedDataDao_Impl dao;
   public final AdFileSavedData data;

   public AdFileSavedDataOperation(AdFileSavedDataDao_Impl dao, AdFileSavedData data, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.data = data;
   }

   @Override
   public final Object invoke(Object connection) {
      switch (this.kind) {
         case 0:
            return AdFileSavedDataDao_Impl.updateAdFileRow(this.dao, this.data, (SQLiteConnection) connection);
         // Every kind other than 0 lands here, not just 1, so an unexpected kind inserts rather
         // than fails.
         default:
            return AdFileSavedDataDao_Impl.insertRow(this.dao, this.data, (SQLiteConnection) connection);
      }
   }
}
