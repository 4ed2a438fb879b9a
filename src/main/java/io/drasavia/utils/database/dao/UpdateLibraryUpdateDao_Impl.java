/*
 * Implements the library-update DAO over Room for rows scoped by user, content type, content id
 * and language. Writes and deletes run through DBUtil.performBlocking read-write inside a
 * transaction, and the lookup runs read-only without one; each task prepares its statement and
 * closes it in finally. The shared Converters instance turns lastChapterPublishedAt from a Date
 * into a Long timestamp on insert and back in getAllTask. Those two are therefore instance code,
 * while the delete tasks are static. deleteAllByLanguage goes through the shared
 * SelectAdFileListTask with kind 3 and ends up in deleteAllByLanguageTask.
 */
package io.drasavia.utils.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import io.drasavia.utils.database.Converters;
import io.drasavia.utils.database.entity.UpdateLibraryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class UpdateLibraryUpdateDao_Impl implements UpdateLibraryUpdateDao {
   private final RoomDatabase __db;
   /**
    * One converter per DAO. The insert adapter reaches it through the outer instance, and
    * getAllTask uses it directly.
    */
   private final Converters __converters = new Converters();
   private final EntityInsertAdapter<UpdateLibraryData> __insertAdapterOfUpdateLibraryData;

   public UpdateLibraryUpdateDao_Impl(@NonNull RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfUpdateLibraryData = new EntityInsertAdapter<UpdateLibraryData>() {
         @NonNull
         @Override
         public String createQuery() {
            // OR REPLACE: a row that conflicts with an existing one overwrites it instead of
            // failing the batch.
            return "INSERT OR REPLACE INTO `UpdateLibraryData` (`userId`,`contentType`,`contentId`,`language`,`title`,`lastChapterPublishedAt`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull UpdateLibraryData entity) {
            if (entity.getUserId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getUserId());
            }

            if (entity.getContentType() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getContentType());
            }

            // ContentId is bound as a number with no null branch.
            statement.bindLong(3, entity.getContentId());
            if (entity.getLanguage() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getLanguage());
            }

            if (entity.getTitle() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getTitle());
            }

            // The date is converted to a Long timestamp first; a null result is stored as SQL
            // NULL.
            final Long _tmp = UpdateLibraryUpdateDao_Impl.this.__converters.dateToTimestamp(entity.getLastChapterPublishedAt());
            if (_tmp == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, _tmp);
            }
         }
      };
   }

   // Entry points used by the shared Function1 dispatchers to reach the private task bodies.
   public static Object deleteAllByLanguageAction(String userId, String language, SQLiteConnection _connection) {
      return deleteAllByLanguageTask(userId, language, _connection);
   }

   public static List runGetAll(UpdateLibraryUpdateDao_Impl dao, String userId, String language, SQLiteConnection _connection) {
      return dao.getAllTask(userId, language, _connection);
   }

   public static Object runDeleteData(String userId, String contentType, int contentId, String language, SQLiteConnection _connection) {
      return deleteDataTask(userId, contentType, contentId, language, _connection);
   }

   public static Object runDeleteAll(String userId, SQLiteConnection _connection) {
      return deleteAllTask(userId, _connection);
   }

   public static Object runInsertAll(UpdateLibraryUpdateDao_Impl dao, List updateLibraryData, SQLiteConnection _connection) {
      return dao.insertAllTask(updateLibraryData, _connection);
   }

   @Override
   public void insertAll(final List<UpdateLibraryData> updateLibraryData) {
      // The whole list is inserted within one transaction, so an exception on any element leaves
      // the transaction and none of the call's rows are kept.
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> runInsertAll(this, updateLibraryData, _connection));
   }

   private Object insertAllTask(final List<UpdateLibraryData> updateLibraryData, SQLiteConnection _connection) {
      this.__insertAdapterOfUpdateLibraryData.insert(_connection, updateLibraryData);
      return null;
   }

   @Override
   public List<UpdateLibraryData> getAll(final String userId, final String language) {
      return (List)DBUtil.performBlocking(this.__db, true, false, (_connection) -> runGetAll(this, userId, language, _connection));
   }

   /**
    * Returns every row for the user and language, in no stated order. Column positions are
    * resolved by name once before the loop, and a null userId or language matches nothing because
    * = NULL is never true.
    */
   private List getAllTask(String userId, String language, SQLiteConnection _connection) {
      final String _sql = "SELECT * FROM updateLibraryData WHERE userId = ? AND language = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      List list;
      try {
         if (userId == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, userId);
         }

         if (language == null) {
            _stmt.bindNull(2);
         } else {
            _stmt.bindText(2, language);
         }

         final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
         final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentType");
         final int _columnIndexOfContentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentId");
         final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
         final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         final int _columnIndexOfLastChapterPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastChapterPublishedAt");
         final List<UpdateLibraryData> _result = new ArrayList<UpdateLibraryData>();

         while (_stmt.step()) {
            String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }

            String _tmpContentType;
            if (_stmt.isNull(_columnIndexOfContentType)) {
               _tmpContentType = null;
            } else {
               _tmpContentType = _stmt.getText(_columnIndexOfContentType);
            }

            // The column is read as a long and narrowed to int, which keeps the low 32 bits: a
            // stored 4294967301 (2^32 + 5) comes back as 5.
            final int _tmpContentId = (int)_stmt.getLong(_columnIndexOfContentId);
            String _tmpLanguage;
            if (_stmt.isNull(_columnIndexOfLanguage)) {
               _tmpLanguage = null;
            } else {
               _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
            }

            String _tmpTitle;
            if (_stmt.isNull(_columnIndexOfTitle)) {
               _tmpTitle = null;
            } else {
               _tmpTitle = _stmt.getText(_columnIndexOfTitle);
            }

            // The timestamp is held as a nullable Long, so fromTimestamp receives null for a NULL
            // column rather than 0.
            final Long _tmp;
            if (_stmt.isNull(_columnIndexOfLastChapterPublishedAt)) {
               _tmp = null;
            } else {
               _tmp = _stmt.getLong(_columnIndexOfLastChapterPublishedAt);
            }

            final Date _tmpLastChapterPublishedAt = this.__converters.fromTimestamp(_tmp);
            final UpdateLibraryData _item = new UpdateLibraryData(_tmpUserId, _tmpContentType, _tmpContentId, _tmpLanguage, _tmpTitle, _tmpLastChapterPublishedAt);
            _result.add(_item);
         }

         list = _result;
      } finally {
         _stmt.close();
      }

      return list;
   }

   @Override
   public void deleteAll(final String userId) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> runDeleteAll(userId, _connection));
   }

   /**
    * Removes every row of the user across all languages; a null userId deletes nothing.
    */
   private static Object deleteAllTask(String userId, SQLiteConnection _connection) {
      final String _sql = "DELETE FROM updateLibraryData WHERE userId = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         if (userId == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, userId);
         }

         _stmt.step();
      } finally {
         _stmt.close();
      }

      return null;
   }

   @Override
   public void deleteAllByLanguage(final String userId, final String language) {
      // Uses the shared task with kind 3 instead of a lambda. That task calls
      // deleteAllByLanguageAction, which runs deleteAllByLanguageTask on the connection supplied
      // here.
      DBUtil.performBlocking(this.__db, false, true, new SelectAdFileListTask(userId, language, 3));
   }

   /**
    * Deletes only rows matching both user and language; a null in either binds NULL and matches no
    * row.
    */
   private static Object deleteAllByLanguageTask(String userId, String language, SQLiteConnection _connection) {
      final String _sql = "DELETE FROM updateLibraryData WHERE userId = ? AND language = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         if (userId == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, userId);
         }

         if (language == null) {
            _stmt.bindNull(2);
         } else {
            _stmt.bindText(2, language);
         }

         _stmt.step();
      } finally {
         _stmt.close();
      }

      return null;
   }

   @Override
   public void deleteData(final String userId, final String contentType, final int contentId, final String language) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> runDeleteData(userId, contentType, contentId, language, _connection));
   }

   /**
    * A row is removed only when all four fields match, with contentId compared as an integer. A
    * null text parameter binds NULL and matches nothing.
    */
   private static Object deleteDataTask(String userId, String contentType, int contentId, String language, SQLiteConnection _connection) {
      final String _sql = "DELETE FROM updateLibraryData WHERE userId = ? AND contentType = ? AND contentId = ? AND language = ? ";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         if (userId == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, userId);
         }

         if (contentType == null) {
            _stmt.bindNull(2);
         } else {
            _stmt.bindText(2, contentType);
         }

         _stmt.bindLong(3, contentId);
         if (language == null) {
            _stmt.bindNull(4);
         } else {
            _stmt.bindText(4, language);
         }

         _stmt.step();
      } finally {
         _stmt.close();
      }

      return null;
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      // Empty because the Converters used for the date column is created directly as a field.
      return Collections.emptyList();
   }
}
