/*
 * Stores and reads DrasaviaSnsEvent rows through the shared RoomDatabase; each row carries a share
 * URL, a language, a version number ver and a time. Writes go through two adapters built once in
 * the constructor: an OR IGNORE insert, and an update that locates its row by the user and device
 * pair. Blocking calls open their own connection and, for writes, a transaction, while
 * insertOrUpdate suspends and wraps the interface's default logic in a transaction. selectAdFile
 * looks up one row by user, device, language and version, and deleteForDate prunes rows older than
 * a day.
 */
package io.drasavia.utils.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.drasavia.utils.database.entity.DrasaviaSnsEvent;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for DrasaviaSnsEvent rows, keyed by userId and deviceUid. The time column holds epoch
 * milliseconds, which is what deleteForDate assumes.
 */
public final class DrasaviaSnsEventDao_Impl implements DrasaviaSnsEventDao {
  private final RoomDatabase __db;

  /**
   * With OR IGNORE, inserting an event for a userId and deviceUid pair that already has a row
   * keeps the stored row and writes nothing.
   */
  private final EntityInsertAdapter<DrasaviaSnsEvent> __insertAdapterOfDrasaviaSnsEvent;

  /**
   * The WHERE clause uses only the two key columns, so language and ver are overwritten by the SET
   * part, not matched.
   */
  private final EntityDeleteOrUpdateAdapter<DrasaviaSnsEvent> __updateAdapterOfDrasaviaSnsEvent;

  public DrasaviaSnsEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDrasaviaSnsEvent = new EntityInsertAdapter<DrasaviaSnsEvent>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `DrasaviaSnsEvent` (`userId`,`deviceUid`,`shareUrl`,`language`,`ver`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DrasaviaSnsEvent entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getDeviceUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDeviceUid());
        }
        if (entity.getShareUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getShareUrl());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLanguage());
        }
        // ver is an int and time a long; both are bound as 64-bit integers and need no null check
        // because they are primitives.
        statement.bindLong(5, entity.getVer());
        statement.bindLong(6, entity.getTime());
      }
    };
    this.__updateAdapterOfDrasaviaSnsEvent = new EntityDeleteOrUpdateAdapter<DrasaviaSnsEvent>() {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `DrasaviaSnsEvent` SET `userId` = ?,`deviceUid` = ?,`shareUrl` = ?,`language` = ?,`ver` = ?,`time` = ? WHERE `userId` = ? AND `deviceUid` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DrasaviaSnsEvent entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getDeviceUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDeviceUid());
        }
        if (entity.getShareUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getShareUrl());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLanguage());
        }
        statement.bindLong(5, entity.getVer());
        statement.bindLong(6, entity.getTime());
        // Parameters 7 and 8 repeat the entity's userId and deviceUid for the WHERE clause.
        // shareUrl, language, ver and time can change, but the pair itself cannot. A null in
        // either field matches no row.
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserId());
        }
        if (entity.getDeviceUid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDeviceUid());
        }
      }
    };
  }

  @Override
  public long insert(final DrasaviaSnsEvent drasaviaSnsEvent) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the new row id, or -1 when the pair was already present and the insert was
      // skipped.
      final Long _result = __insertAdapterOfDrasaviaSnsEvent.insertAndReturnId(_connection, drasaviaSnsEvent);
      return _result;
    });
  }

  @Override
  public int updateAdFile(final DrasaviaSnsEvent drasaviaSnsEvent) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle returns the number of rows the UPDATE touched: 1 when the pair exists and 0 when it
      // does not.
      final int _result = __updateAdapterOfDrasaviaSnsEvent.handle(_connection, drasaviaSnsEvent);
      return _result;
    });
  }

  @Override
  public Object insertOrUpdate(final DrasaviaSnsEvent drasaviaSnsEvent,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      // The default insertOrUpdate runs with the transaction's continuation _cont, so its steps
      // share one transaction and roll back together if one of them throws.
      return DrasaviaSnsEventDao.super.insertOrUpdate(drasaviaSnsEvent, _cont);
    }, $completion);
  }

  @Override
  public DrasaviaSnsEvent selectAdFile(final String userId, final String deviceUid,
      final String language, final int ver) {
    // This is a read-only call without a transaction. Unlike the update, the lookup also requires
    // language and ver to match, so a row that was updated to a new version no longer answers a
    // query for the old version.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM DrasaviaSnsEvent WHERE userId = ? AND deviceUid = ? AND language = ? AND ver = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        if (deviceUid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceUid);
        }
        _argIndex = 3;
        if (language == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, language);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, ver);
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfDeviceUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUid");
        final int _columnIndexOfShareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareUrl");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _columnIndexOfVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ver");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final DrasaviaSnsEvent _result;
        // Only the first matching row is used. When no row matches, the method returns null
        // instead of throwing.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpDeviceUid;
          if (_stmt.isNull(_columnIndexOfDeviceUid)) {
            _tmpDeviceUid = null;
          } else {
            _tmpDeviceUid = _stmt.getText(_columnIndexOfDeviceUid);
          }
          final String _tmpShareUrl;
          if (_stmt.isNull(_columnIndexOfShareUrl)) {
            _tmpShareUrl = null;
          } else {
            _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl);
          }
          final String _tmpLanguage;
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
          }
          final int _tmpVer;
          // The cast keeps only the low 32 bits of the stored version number.
          _tmpVer = (int) (_stmt.getLong(_columnIndexOfVer));
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          _result = new DrasaviaSnsEvent(_tmpUserId,_tmpDeviceUid,_tmpShareUrl,_tmpLanguage,_tmpVer,_tmpTime);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteForDate() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // datetime('now', '-1 day') is the UTC moment 24 hours ago. strftime('%s') turns it into
      // whole epoch seconds, and multiplying by 1000 converts them to milliseconds. For example,
      // at 1,700,086,400 s the cutoff is 1,700,000,000,000, so a row with time 1,699,999,999,999
      // is removed and a row at exactly the cutoff stays.
      final String _sql = "DELETE FROM DrasaviaSnsEvent WHERE time < (1000 * strftime('%s', datetime('now', '-1 day')))";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step runs it to completion. The number of deleted
        // rows is not reported.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every field maps directly to TEXT or INTEGER, so no TypeConverter is listed.
    return Collections.emptyList();
  }
}
