/*
 * Keeps per-user, per-language library entries (comic id, title and the date of the latest
 * chapter) in the LibraryData table. Every public method blocks the calling thread through
 * DBUtil.performBlocking. Inserts and deletes run in a transaction on a writable connection, and
 * getAll runs read-only. Dates cross the database boundary through the shared Converters instance:
 * they become a nullable long timestamp on insert and turn back into a Date when rows are read.
 * The deletes narrow step by step, from all of a user's rows, to one language, to one comic in one
 * language.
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
import io.drasavia.utils.database.entity.LibraryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LibraryUpdateDao_Impl implements LibraryUpdateDao {
  private final RoomDatabase __db;

  // One Converters instance serves both the insert adapter's bind and runGetAll, so the same
  // object encodes and decodes dates.
  private final Converters __converters = new Converters();

  private final EntityInsertAdapter<LibraryData> __insertAdapterOfLibraryData;
  public LibraryUpdateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLibraryData = new EntityInsertAdapter<LibraryData>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LibraryData` (`userId`,`comicId`,`language`,`title`,`lastChapterPublishedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LibraryData entity) {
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
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        // A null timestamp from the converter is written as SQL NULL rather than passed to
        // bindLong, where unboxing it would throw.
        final Long _tmp = __converters.dateToTimestamp(entity.getLastChapterPublishedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<LibraryData> libraries) {
    // The whole list is written inside one transaction, so an exception on any entry rolls back
    // the entries written before it.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return runInsertAll(libraries, _connection);
    });
  }

  @Override
  public void deleteAll(final String userID) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return runDeleteAll(userID, _connection);
    });
  }

  @Override
  public void deleteAllByLanguage(final String userID, final String language) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return runDeleteAllByLanguage(userID, language, _connection);
    });
  }

  @Override
  public void deleteData(final String userID, final int comicId, final String language) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return runDeleteData(comicId, userID, language, _connection);
    });
  }

  @Override
  public List<LibraryData> getAll(final String userId, final String language) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return runGetAll(userId, language, _connection);
    });
  }

  private Object runInsertAll(final List<LibraryData> libraries, SQLiteConnection _connection) {
    __insertAdapterOfLibraryData.insert(_connection, libraries);
    return null;
  }

  private static Object runDeleteAll(final String userID, SQLiteConnection _connection) {
    // The SQL names libraryData in lower camel case while the insert uses LibraryData. SQLite
    // matches table names without regard to case, so both reach the same table.
    final String _sql = "DELETE FROM libraryData WHERE userId = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binding NULL for a null userID matches no row, because NULL never compares equal in SQL.
      if (userID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, userID);
      }
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  static Object runDeleteAllByLanguage(final String userID, final String language,
      SQLiteConnection _connection) {
    final String _sql = "DELETE FROM libraryData WHERE userId = ? AND language = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (userID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, userID);
      }
      _argIndex = 2;
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, language);
      }
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  static Object runDeleteData(final int comicId, final String userID,
      final String language, SQLiteConnection _connection) {
    // The placeholders are userId, comicId, language, while the method takes comicId first. The
    // binds follow the SQL order, not the parameter order.
    final String _sql = "DELETE FROM libraryData WHERE userId = ? AND comicId = ? AND language = ? ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (userID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, userID);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, comicId);
      _argIndex = 3;
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, language);
      }
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private List runGetAll(final String userId, final String language, SQLiteConnection _connection) {
    // SELECT * returns columns in table order, so each index below is looked up by name.
    // getColumnIndexOrThrow fails at once if a column is renamed or dropped.
    final String _sql = "SELECT * FROM libraryData WHERE userId = ? AND language = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, userId);
      }
      _argIndex = 2;
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, language);
      }
      final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
      final int _columnIndexOfComicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comicId");
      final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfLastChapterPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastChapterPublishedAt");
      final List<LibraryData> _result = new ArrayList<LibraryData>();
      // Each step advances one row, and the loop ends when step returns false, so no match yields
      // an empty list, not null.
      while (_stmt.step()) {
        final LibraryData _item;
        final String _tmpUserId;
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _stmt.getText(_columnIndexOfUserId);
        }
        final int _tmpComicId;
        // comicId is read as a long and cast to int, so a stored value outside the int range would
        // keep only its low 32 bits.
        _tmpComicId = (int) (_stmt.getLong(_columnIndexOfComicId));
        final String _tmpLanguage;
        if (_stmt.isNull(_columnIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final Long _tmp;
        // A NULL column becomes a null Long and is passed to fromTimestamp, rather than being read
        // with getLong, which would give 0.
        if (_stmt.isNull(_columnIndexOfLastChapterPublishedAt)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_columnIndexOfLastChapterPublishedAt);
        }
        final Date _tmpLastChapterPublishedAt = __converters.fromTimestamp(_tmp);
        // The constructor arguments follow LibraryData's parameter order: userId, comicId,
        // language, title, date. A change to that constructor must be mirrored here.
        _item = new LibraryData(_tmpUserId,_tmpComicId,_tmpLanguage,_tmpTitle,_tmpLastChapterPublishedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
