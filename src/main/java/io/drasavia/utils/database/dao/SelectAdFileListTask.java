/*
 * Maps kind to one of four connection-level calls, each given the same two strings, and returns
 * that call's result unchanged. Kind 0 lists ad files, kind 1 and kind 3 each delete
 * library-update rows, and kind 2 reads search-history keywords.
 */
package io.drasavia.utils.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// Shared database task taking two strings; kind selects which DAO query runs.
public final class SelectAdFileListTask implements Function1 {
   public final int kind;
   public final String first;
   public final String second;

   public SelectAdFileListTask(String first, String second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object connection) {
      switch (kind) {
         case 0:
            return AdFileSavedDataDao_Impl.selectAdFileListByPlacementAndLanguage(first, second, (SQLiteConnection) connection);
         case 1:
            return LibraryUpdateDao_Impl.runDeleteAllByLanguage(first, second, (SQLiteConnection) connection);
         case 2:
            return SearchHistoryDataDao_Impl.getSearchHistoryAction(first, second, (SQLiteConnection) connection);
         // Any kind other than 0, 1 and 2 lands here;
         // UpdateLibraryUpdateDao_Impl.deleteAllByLanguage passes 3.
         default:
            return UpdateLibraryUpdateDao_Impl.deleteAllByLanguageAction(first, second, (SQLiteConnection) connection);
      }
   }
}
