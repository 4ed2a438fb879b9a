/*
 * Implements the search-history DAO over Room. Each public method hands a task to
 * DBUtil.performBlocking, which supplies a SQLiteConnection: the two queries run read-only without
 * a transaction, and every write runs read-write inside a transaction. Writes go through five
 * adapters built once in the constructor; they share the column order keyword, userid, time,
 * language and differ only in SQL verb and conflict clause. Queries prepare their own statements
 * and close them in finally. The static run and Action methods expose the private task bodies, so
 * shared Function1 task classes can run the same work on a connection they are given.
 */
package io.drasavia.utils.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import io.drasavia.utils.database.entity.SearchHistoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public final class SearchHistoryDataDao_Impl implements SearchHistoryDataDao {
   private final RoomDatabase __db;
   /**
    * OR ABORT variant, used only by insertAll: a constraint conflict fails the statement with an
    * exception instead of replacing or skipping the row.
    */
   private final EntityInsertAdapter<SearchHistoryData> __insertAdapterOfSearchHistoryData;
   /**
    * OR REPLACE variant, used by insert: on a conflict the existing row is removed and the new one
    * written, so the call overwrites rather than fails.
    */
   private final EntityInsertAdapter<SearchHistoryData> __insertAdapterOfSearchHistoryData_1;
   /**
    * OR IGNORE variant, used by insertIgnore: a conflicting row is skipped without raising.
    */
   private final EntityInsertAdapter<SearchHistoryData> __insertAdapterOfSearchHistoryData_2;
   /**
    * Deletes by keyword alone; the entity's userid, time and language are not consulted.
    */
   private final EntityDeleteOrUpdateAdapter<SearchHistoryData> __deleteAdapterOfSearchHistoryData;
   /**
    * Rewrites all four columns of the row whose keyword equals the entity's keyword.
    */
   private final EntityDeleteOrUpdateAdapter<SearchHistoryData> __updateAdapterOfSearchHistoryData;

   public SearchHistoryDataDao_Impl(@NonNull RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfSearchHistoryData = new EntityInsertAdapter<SearchHistoryData>() {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR ABORT INTO `SearchHistoryData` (`keyword`,`userid`,`time`,`language`) VALUES (?,?,?,?)";
         }

         // Placeholders are 1-based and follow the column list in createQuery. Nullable text
         // fields become SQL NULL. Time is bound with bindLong and has no null branch.
         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull SearchHistoryData entity) {
            if (entity.getKeyword() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getKeyword());
            }

            if (entity.getUserId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getUserId());
            }

            statement.bindLong(3, entity.getTime());
            if (entity.getLanguage() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getLanguage());
            }
         }
      };
      this.__insertAdapterOfSearchHistoryData_1 = new EntityInsertAdapter<SearchHistoryData>() {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `SearchHistoryData` (`keyword`,`userid`,`time`,`language`) VALUES (?,?,?,?)";
         }

         // Binding is identical in all three insert adapters and in the first four parameters of
         // the update adapter. A change to the column list must be made in every one of them, or
         // values shift into the wrong columns.
         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull SearchHistoryData entity) {
            if (entity.getKeyword() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getKeyword());
            }

            if (entity.getUserId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getUserId());
            }

            statement.bindLong(3, entity.getTime());
            if (entity.getLanguage() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getLanguage());
            }
         }
      };
      this.__insertAdapterOfSearchHistoryData_2 = new EntityInsertAdapter<SearchHistoryData>() {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `SearchHistoryData` (`keyword`,`userid`,`time`,`language`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull SearchHistoryData entity) {
            if (entity.getKeyword() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getKeyword());
            }

            if (entity.getUserId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getUserId());
            }

            statement.bindLong(3, entity.getTime());
            if (entity.getLanguage() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getLanguage());
            }
         }
      };
      this.__deleteAdapterOfSearchHistoryData = new EntityDeleteOrUpdateAdapter<SearchHistoryData>() {
         @NonNull
         @Override
         public String createQuery() {
            // A null keyword binds NULL, and keyword = NULL is never true in SQL, so deleting an
            // entity without a keyword removes nothing.
            return "DELETE FROM `SearchHistoryData` WHERE `keyword` = ?";
         }

         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull SearchHistoryData entity) {
            if (entity.getKeyword() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getKeyword());
            }
         }
      };
      this.__updateAdapterOfSearchHistoryData = new EntityDeleteOrUpdateAdapter<SearchHistoryData>() {
         @NonNull
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `SearchHistoryData` SET `keyword` = ?,`userid` = ?,`time` = ?,`language` = ? WHERE `keyword` = ?";
         }

         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull SearchHistoryData entity) {
            if (entity.getKeyword() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getKeyword());
            }

            if (entity.getUserId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getUserId());
            }

            statement.bindLong(3, entity.getTime());
            if (entity.getLanguage() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getLanguage());
            }

            // Parameter 5 feeds the WHERE clause from the same keyword as parameter 1. The row is
            // therefore found by its current keyword and keyword is rewritten to the same value,
            // and a null keyword updates no row.
            if (entity.getKeyword() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getKeyword());
            }
         }
      };
   }

   // Entry points used by the shared Function1 dispatchers to reach the private task bodies.
   public static Object runInsertAll(SearchHistoryDataDao_Impl dao, SearchHistoryData[] searchHistoryData, SQLiteConnection _connection) {
      return dao.insertAllTask(searchHistoryData, _connection);
   }

   public static Object runDelete(SearchHistoryDataDao_Impl dao, SearchHistoryData searchHistoryData, SQLiteConnection _connection) {
      return dao.deleteTask(searchHistoryData, _connection);
   }

   public static Object runInsert(SearchHistoryDataDao_Impl dao, SearchHistoryData searchHistoryData, SQLiteConnection _connection) {
      return dao.insertTask(searchHistoryData, _connection);
   }

   public static List getSearchHistoryAction(String userId, String language, SQLiteConnection _connection) {
      return getSearchHistoryTask(userId, language, _connection);
   }

   public static Object runLimitData(int count, SQLiteConnection _connection) {
      return limitDataAction(count, _connection);
   }

   public static Unit runInsertOrUpdate(SearchHistoryDataDao_Impl dao, SearchHistoryData searchHistoryData, SQLiteConnection _connection) {
      return dao.insertOrUpdateTask(searchHistoryData, _connection);
   }

   public static Object runDeleteAll(SQLiteConnection _connection) {
      return deleteAllAction(_connection);
   }

   public static List runGetAll(SQLiteConnection _connection) {
      return getAllAction(_connection);
   }

   public static Long runInsertIgnore(SearchHistoryDataDao_Impl dao, SearchHistoryData searchHistoryData, SQLiteConnection _connection) {
      return dao.insertIgnoreTask(searchHistoryData, _connection);
   }

   public static Object runUpdate(SearchHistoryDataDao_Impl dao, SearchHistoryData searchHistoryData, SQLiteConnection _connection) {
      return dao.updateTask(searchHistoryData, _connection);
   }

   /**
    * Writes through the OR REPLACE adapter. The flags passed here (not read-only, in a
    * transaction) are the ones every write in this class uses, while the two queries pass the
    * reverse.
    */
   @Override
   public void insert(final SearchHistoryData searchHistoryData) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> insertTask(searchHistoryData, _connection));
   }

   private Object insertTask(final SearchHistoryData searchHistoryData, SQLiteConnection _connection) {
      this.__insertAdapterOfSearchHistoryData_1.insert(_connection, searchHistoryData);
      return null;
   }

   @Override
   public void insertAll(final SearchHistoryData... searchHistoryData) {
      // Unlike the other writers, this lambda goes through the static runInsertAll entry point,
      // which reaches the same private task.
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> runInsertAll(this, searchHistoryData, _connection));
   }

   private Object insertAllTask(final SearchHistoryData[] searchHistoryData, SQLiteConnection _connection) {
      // All entities are inserted within one transaction with OR ABORT. A conflict on any one of
      // them raises, and the exception leaving the transaction also discards rows inserted earlier
      // in the same call.
      this.__insertAdapterOfSearchHistoryData.insert(_connection, searchHistoryData);
      return null;
   }

   @Override
   public long insertIgnore(final SearchHistoryData searchHistoryData) {
      // The task's Long result is cast back and unboxed to the primitive return type.
      return (Long)DBUtil.performBlocking(this.__db, false, true, (_connection) -> insertIgnoreTask(searchHistoryData, _connection));
   }

   private Long insertIgnoreTask(final SearchHistoryData searchHistoryData, SQLiteConnection _connection) {
      // Uses the OR IGNORE adapter, so a conflicting entity is skipped rather than raising; the
      // value returned is whatever insertAndReturnId reports for the statement.
      Long _result = this.__insertAdapterOfSearchHistoryData_2.insertAndReturnId(_connection, searchHistoryData);
      return _result;
   }

   @Override
   public void delete(final SearchHistoryData searchHistoryData) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> deleteTask(searchHistoryData, _connection));
   }

   private Object deleteTask(final SearchHistoryData searchHistoryData, SQLiteConnection _connection) {
      this.__deleteAdapterOfSearchHistoryData.handle(_connection, searchHistoryData);
      return null;
   }

   @Override
   public void update(final SearchHistoryData searchHistoryData) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> updateTask(searchHistoryData, _connection));
   }

   private Object updateTask(final SearchHistoryData searchHistoryData, SQLiteConnection _connection) {
      this.__updateAdapterOfSearchHistoryData.handle(_connection, searchHistoryData);
      return null;
   }

   @Override
   public void insertOrUpdate(final SearchHistoryData searchHistoryData) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> insertOrUpdateTask(searchHistoryData, _connection));
   }

   private Unit insertOrUpdateTask(final SearchHistoryData searchHistoryData, SQLiteConnection _connection) {
      // Runs the interface's default insertOrUpdate on this write path. Unit.INSTANCE is returned
      // only because the block passed to performBlocking must yield an object.
      SearchHistoryDataDao.super.insertOrUpdate(searchHistoryData);
      return Unit.INSTANCE;
   }

   @Override
   public List<SearchHistoryData> getAll() {
      // Runs read-only without a transaction; the raw List from the static task is cast to the
      // typed return.
      return (List)DBUtil.performBlocking(this.__db, true, false, (_connection) -> getAllAction(_connection));
   }

   /**
    * Builds a new SearchHistoryData for every row, in whatever order SQLite returns them. An empty
    * table gives an empty list, not null.
    */
   private static List getAllAction(SQLiteConnection _connection) {
      final String _sql = "SELECT * FROM searchHistoryData";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      List list;
      try {
         // Column positions are looked up by name once, before stepping, so the loop does not
         // depend on the table's column order. getColumnIndexOrThrow raises if a column is
         // missing.
         final int _columnIndexOfKeyword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyword");
         final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userid");
         final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
         final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
         final List<SearchHistoryData> _result = new ArrayList<SearchHistoryData>();

         while (_stmt.step()) {
            final SearchHistoryData _item;
            final String _tmpKeyword;
            if (_stmt.isNull(_columnIndexOfKeyword)) {
               _tmpKeyword = null;
            } else {
               _tmpKeyword = _stmt.getText(_columnIndexOfKeyword);
            }

            final String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }

            // Time has no isNull check; SQLite yields 0 when a NULL integer column is read this
            // way.
            final long _tmpTime = _stmt.getLong(_columnIndexOfTime);
            final String _tmpLanguage;
            if (_stmt.isNull(_columnIndexOfLanguage)) {
               _tmpLanguage = null;
            } else {
               _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
            }

            _item = new SearchHistoryData(_tmpKeyword, _tmpUserId, _tmpTime, _tmpLanguage);
            _result.add(_item);
         }

         list = _result;
      } finally {
         // Closing in finally releases the prepared statement even when the column lookup or a
         // read throws.
         _stmt.close();
      }

      return list;
   }

   @Override
   public List<String> getSearchHistory(final String userId, final String language) {
      return (List)DBUtil.performBlocking(this.__db, true, false, (_connection) -> getSearchHistoryTask(userId, language, _connection));
   }

   /**
    * Returns at most 10 keywords for one user and language, newest time first. Only keyword is
    * selected, so it is always read from column 0.
    */
   private static List getSearchHistoryTask(String userId, String language, SQLiteConnection _connection) {
      final String _sql = "SELECT keyword FROM SearchHistoryData WHERE userId = ? AND language = ? order by time desc LIMIT 10";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      List list;
      try {
         // A null userId or language binds NULL, and = NULL never matches, so either null gives an
         // empty list.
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

         final List<String> _result = new ArrayList<String>();

         while (_stmt.step()) {
            final String _item;
            if (_stmt.isNull(0)) {
               _item = null;
            } else {
               _item = _stmt.getText(0);
            }

            _result.add(_item);
         }

         list = _result;
      } finally {
         _stmt.close();
      }

      return list;
   }

   @Override
   public void deleteAll() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> deleteAllAction(_connection));
   }

   private static Object deleteAllAction(SQLiteConnection _connection) {
      // One step runs the DELETE, which removes every row and produces no result rows.
      final String _sql = "DELETE from searchhistorydata";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return null;
   }

   @Override
   public void limitData(final int count) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> limitDataAction(count, _connection));
   }

   /**
    * Keeps the count most recent keywords and deletes every other row. With count 3 and rows a
    * (time 5), b (9), c (1), d (7), the subquery yields b, d, a and only c is deleted. Count 0
    * empties the table, and a negative count means no limit in SQLite, so nothing is deleted. If a
    * NULL keyword is among those kept, NOT IN yields NULL for every unmatched row and nothing is
    * deleted.
    */
   private static Object limitDataAction(int count, SQLiteConnection _connection) {
      final String _sql = "DELETE FROM searchhistorydata WHERE keyword NOT IN (SELECT keyword FROM searchhistorydata order by time desc LIMIT ?)";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         _stmt.bindLong(1, count);
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return null;
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      // Empty because no column of this entity goes through a type converter.
      return Collections.emptyList();
   }
}
