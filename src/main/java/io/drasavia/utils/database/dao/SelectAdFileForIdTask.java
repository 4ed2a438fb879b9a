/*
 * Runs one of two database calls on a connection, using a number and two strings. The constructor
 * that was called fixes the kind: the (int, String, String) form sets 0, which runs the
 * AdFileSavedDataDao_Impl select, and the (String, int, String) form sets 1.
 */
package io.drasavia.utils.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// Shared database task taking a number and two strings; the constructor used selects the query.
public final class SelectAdFileForIdTask implements Function1 {
   public final int kind;
   public final int number;
   public final String first;
   public final String second;

   public SelectAdFileForIdTask(int number, String first, String second) {
      this.kind = 0;
      this.number = number;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object connection) {
      switch (this.kind) {
         case 0: {
            return AdFileSavedDataDao_Impl.selectAdFileByIdPlacementAndLanguage(this.number, this.first, this.second, (SQLiteConnection) connection);
         }
         // Any kind other than 0 comes here and runs LibraryUpdateDao_Impl.runDeleteData with the
         // same three fields.
         default: {
            return LibraryUpdateDao_Impl.runDeleteData(this.number, this.first, this.second, (SQLiteConnection) connection);
         }
      }
   }

   /**
    * Only the argument order picks this constructor, so swapping the int and the first string
    * changes which call runs.
    */
   public SelectAdFileForIdTask(String first, int number, String second) {
      this.kind = 1;
      this.first = first;
      this.number = number;
      this.second = second;
   }
}
