/*
 * Maps ComicReadData objects to rows of the ComicReadData table and back, with each row identified
 * by userId, comicId, chapterId and language. The constructor builds four statement adapters once,
 * each pairing an SQL string with a bind routine. Each write method hands an entity to one of
 * these adapters inside a write transaction on the shared RoomDatabase. The two select methods
 * suspend and read a single column for one key, while getAll blocks and rebuilds every row.
 * Booleans travel as 1 or 0, and the scroll position travels as a double.
 */
package io.drasavia.utils.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.drasavia.utils.database.entity.ComicReadData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ComicReadDataDao_Impl implements ComicReadDataDao {
  private final RoomDatabase __db;

  /**
   * Plain insert: if a row with the same key already exists, SQLite aborts the statement with a
   * constraint error and does not replace the row.
   */
  private final EntityInsertAdapter<ComicReadData> __insertAdapterOfComicReadData;

  /**
   * Same columns as the first adapter, but with OR IGNORE, so a duplicate key leaves the stored
   * row untouched. Only insertIgnore uses it.
   */
  private final EntityInsertAdapter<ComicReadData> __insertAdapterOfComicReadData_1;

  /**
   * Matches rows on the four key columns only, so the other fields of the passed entity have no
   * effect on which row is removed.
   */
  private final EntityDeleteOrUpdateAdapter<ComicReadData> __deleteAdapterOfComicReadData;

  /**
   * Rewrites every column of the row whose key equals the entity's key.
   */
  private final EntityDeleteOrUpdateAdapter<ComicReadData> __updateAdapterOfComicReadData;

  public ComicReadDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfComicReadData = new EntityInsertAdapter<ComicReadData>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `ComicReadData` (`userId`,`comicId`,`language`,`chapterId`,`scrollPosition`,`readComplete`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ComicReadData entity) {
        // Nullable text fields are bound as SQL NULL, because bindText takes a non-null String.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        statement.bindLong(2, entity.getComicId());
        if (entity.getLanguage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLanguage());
        }
        statement.bindLong(4, entity.getChapterId());
        statement.bindDouble(5, entity.getScrollPosition());
        // SQLite has no boolean type, so readComplete is stored as 1 for true and 0 for false. The
        // readers below turn any nonzero value back into true.
        final int _tmp = entity.getReadComplete() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__insertAdapterOfComicReadData_1 = new EntityInsertAdapter<ComicReadData>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ComicReadData` (`userId`,`comicId`,`language`,`chapterId`,`scrollPosition`,`readComplete`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ComicReadData entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        statement.bindLong(2, entity.getComicId());
        if (entity.getLanguage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLanguage());
        }
        statement.bindLong(4, entity.getChapterId());
        statement.bindDouble(5, entity.getScrollPosition());
        final int _tmp = entity.getReadComplete() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__deleteAdapterOfComicReadData = new EntityDeleteOrUpdateAdapter<ComicReadData>() {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `ComicReadData` WHERE `userId` = ? AND `comicId` = ? AND `chapterId` = ? AND `language` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ComicReadData entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        statement.bindLong(2, entity.getComicId());
        // The bind order follows the WHERE clause, so chapterId is parameter 3 and language is
        // parameter 4, unlike the insert's column order.
        statement.bindLong(3, entity.getChapterId());
        // A null userId or language binds NULL, and `= NULL` is never true in SQL, so such an
        // entity deletes nothing.
        if (entity.getLanguage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLanguage());
        }
      }
    };
    this.__updateAdapterOfComicReadData = new EntityDeleteOrUpdateAdapter<ComicReadData>() {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `ComicReadData` SET `userId` = ?,`comicId` = ?,`language` = ?,`chapterId` = ?,`scrollPosition` = ?,`readComplete` = ? WHERE `userId` = ? AND `comicId` = ? AND `chapterId` = ? AND `language` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ComicReadData entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        statement.bindLong(2, entity.getComicId());
        if (entity.getLanguage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLanguage());
        }
        statement.bindLong(4, entity.getChapterId());
        statement.bindDouble(5, entity.getScrollPosition());
        final int _tmp = entity.getReadComplete() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // Parameters 7 to 10 repeat the entity's own key values for the WHERE clause. The row is
        // therefore found by the key the entity already carries, and SET writes the same key
        // values back. An update can change scrollPosition and readComplete but cannot move a row
        // to a new key. If no row has that key, nothing changes and no error is raised.
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserId());
        }
        statement.bindLong(8, entity.getComicId());
        statement.bindLong(9, entity.getChapterId());
        if (entity.getLanguage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLanguage());
        }
      }
    };
  }

  @Override
  public void insertAll(final ComicReadData... readData) {
    // The arguments false, true ask for a writable connection inside a transaction. If the ABORT
    // adapter throws on a duplicate, the exception leaves the transaction and every row passed in
    // this call is rolled back, not only the duplicate.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfComicReadData.insert(_connection, readData);
      return null;
    });
  }

  @Override
  public long insertIgnore(final ComicReadData readData) {
    // Returns the new row id, or -1 when OR IGNORE skipped the row because its key was already
    // present.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final Long _result = __insertAdapterOfComicReadData_1.insertAndReturnId(_connection, readData);
      return _result;
    });
  }

  @Override
  public void delete(final ComicReadData readData) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The number of rows removed is not passed back to the caller.
      __deleteAdapterOfComicReadData.handle(_connection, readData);
      return null;
    });
  }

  @Override
  public void update(final ComicReadData readData) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfComicReadData.handle(_connection, readData);
      return null;
    });
  }

  @Override
  public void insertOrUpdate(final ComicReadData readData) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the interface's default insertOrUpdate inside this write transaction, so the DAO
      // calls it makes are meant to commit or fail together. The lambda must return a value, and
      // Unit.INSTANCE stands for no result.
      ComicReadDataDao.super.insertOrUpdate(readData);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Object selectReadComplete(final String userId, final int comicId, final int chapterId,
      final String languageCode, final Continuation<? super Boolean> $completion) {
    // The arguments true, false open a read-only connection without a transaction.
    // performSuspending suspends the caller instead of blocking it and delivers the result through
    // $completion.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT readComplete FROM ComicReadData WHERE userId = ? AND comicId = ? AND chapterId = ? AND language = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, comicId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, chapterId);
        _argIndex = 4;
        if (languageCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, languageCode);
        }
        final Boolean _result;
        // Only the first matching row is read. A missing row and a NULL column both give null, so
        // a caller cannot tell these two cases apart. A stored 2 or -1 would still read as true,
        // since any nonzero value counts.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          final Integer _tmpResult = _tmp;
          _result = _tmpResult == null ? null : _tmpResult != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object selectScrollPosition(final String userId, final int comicId, final int chapterId,
      final String languageCode, final Continuation<? super Float> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT scrollPosition FROM ComicReadData WHERE userId = ? AND comicId = ? AND chapterId = ? AND language = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, comicId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, chapterId);
        _argIndex = 4;
        if (languageCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, languageCode);
        }
        final Float _result;
        // As in selectReadComplete, a missing row yields null. The REAL value comes back as a
        // double and is narrowed to float. For example, 0.1f is widened to 0.10000000149011612
        // when written and narrows back to exactly 0.1f here.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (float) (_stmt.getDouble(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public List<ComicReadData> getAll() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // SQLite table names are case-insensitive, so comicReadData names the same table as
      // ComicReadData.
      final String _sql = "SELECT * FROM comicReadData";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if a column is absent, so a schema without one of these columns fails here
        // instead of yielding wrong values.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfComicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comicId");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
        final int _columnIndexOfScrollPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scrollPosition");
        final int _columnIndexOfReadComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readComplete");
        final List<ComicReadData> _result = new ArrayList<ComicReadData>();
        while (_stmt.step()) {
          final ComicReadData _item;
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final int _tmpComicId;
          // comicId and chapterId are read without a null check. getLong gives 0 for a NULL cell,
          // and the cast keeps only the low 32 bits of a larger stored value.
          _tmpComicId = (int) (_stmt.getLong(_columnIndexOfComicId));
          final String _tmpLanguage;
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
          }
          final int _tmpChapterId;
          _tmpChapterId = (int) (_stmt.getLong(_columnIndexOfChapterId));
          final float _tmpScrollPosition;
          _tmpScrollPosition = (float) (_stmt.getDouble(_columnIndexOfScrollPosition));
          final boolean _tmpReadComplete;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfReadComplete));
          // The same 1/0 rule as in bind: any nonzero stored value becomes true.
          _tmpReadComplete = _tmp != 0;
          _item = new ComicReadData(_tmpUserId,_tmpComicId,_tmpLanguage,_tmpChapterId,_tmpScrollPosition,_tmpReadComplete);
          _result.add(_item);
        }
        // An empty table gives an empty list, never null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No column needs a TypeConverter, because every field is a String, int, float or boolean that
    // SQLite stores directly.
    return Collections.emptyList();
  }
}
