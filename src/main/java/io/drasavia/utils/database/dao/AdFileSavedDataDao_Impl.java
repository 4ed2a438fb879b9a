/*
 * Persists and queries ad file records in the SQLite table AdFileSavedData through Room, mapping
 * each row to and from an AdFileSavedData object with thirty columns. Writes go through two
 * reusable adapters, an insert that skips conflicting rows and an update keyed on id, placement
 * and language. Each public method hands a lambda to DBUtil, which supplies a connection and
 * decides whether the work runs read-only or inside a transaction. The lambda calls a static
 * helper that prepares the SQL, binds arguments, steps the statement and closes it. Reads rebuild
 * entities column by column, turning stored 0/1 integers back into booleans. Deletes and a
 * date-filtered select prune rows by play count, play success or download time.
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

import io.drasavia.utils.database.entity.AdFileSavedData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no mutable state beyond the database handle and the two adapters built once in the
 * constructor, so one instance can serve every call. All SQL text, column order and bind positions
 * here must agree with the AdFileSavedData table layout, because rows are read back by column name
 * and written by position.
 */
@SuppressWarnings("unchecked")
public final class AdFileSavedDataDao_Impl implements AdFileSavedDataDao {
  /**
   * Database handle passed to every DBUtil call; it supplies the SQLiteConnection each helper
   * works on and controls the transaction around writes.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter reused by insertRow; it carries the INSERT OR IGNORE statement and the binder
   * that copies all thirty entity fields into it.
   */
  private final EntityInsertAdapter<AdFileSavedData> __insertAdapterOfAdFileSavedData;

  /**
   * Update adapter reused by updateAdFileRow; its statement sets every column and then matches the
   * target row on id, placement and language.
   */
  private final EntityDeleteOrUpdateAdapter<AdFileSavedData> __updateAdapterOfAdFileSavedData;

  /**
   * Builds both adapters eagerly as anonymous classes, so the SQL text and bind logic exist before
   * any DAO method runs and are shared across calls.
   */
  public AdFileSavedDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAdFileSavedData = new EntityInsertAdapter<AdFileSavedData>() {
      @Override
      @NonNull
      public String createQuery() {
        // Thirty columns and thirty placeholders; the bind method below fills them by position, so
        // adding or reordering a column means changing both in step. OR IGNORE makes a row that
        // breaks a uniqueness or key constraint be skipped silently instead of raising an error.
        return "INSERT OR IGNORE INTO `AdFileSavedData` (`indexno`,`id`,`placement`,`adType`,`url`,`fileName`,`width`,`height`,`label`,`urlScheme`,`fileSize`,`skipable`,`muteable`,`endCardUrl`,`endCardName`,`endCardwidth`,`endCardheight`,`contentId`,`contentType`,`language`,`freequencyCap`,`lastPlayedSite`,`lastPlayedTime`,`playCount`,`expireAt`,`playSuccess`,`downLoadComplete`,`downLoading`,`downFailed`,`fileDownLoadTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AdFileSavedData entity) {
        // Positions 1 to 30 follow the column list above exactly; numeric fields go through
        // bindLong, so the int fields are widened to long before binding.
        statement.bindLong(1, entity.getIndexno());
        statement.bindLong(2, entity.getId());
        // Each nullable text field is bound as SQL NULL when absent, because bindText needs a
        // non-null value; the same pattern repeats for every String column below.
        if (entity.getPlacement() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPlacement());
        }
        if (entity.getAdType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAdType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUrl());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getFileName());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        if (entity.getLabel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getLabel());
        }
        if (entity.getUrlScheme() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getUrlScheme());
        }
        statement.bindLong(11, entity.getFileSize());
        // skipable is an int on the entity and is stored as-is, unlike muteable and the download
        // flags, which are booleans converted to 0 or 1.
        statement.bindLong(12, entity.getSkipable());
        // SQLite has no boolean type, so true is written as 1 and false as 0; the read helpers
        // turn any non-zero value back into true.
        final int _tmp = entity.getMuteable() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getEndCardUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getEndCardUrl());
        }
        if (entity.getEndCardName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getEndCardName());
        }
        statement.bindLong(16, entity.getEndCardwidth());
        statement.bindLong(17, entity.getEndCardheight());
        statement.bindLong(18, entity.getContentId());
        if (entity.getContentType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getContentType());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getLanguage());
        }
        statement.bindLong(21, entity.getFreequencyCap());
        if (entity.getLastPlayedSite() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getLastPlayedSite());
        }
        statement.bindLong(23, entity.getLastPlayedTime());
        statement.bindLong(24, entity.getPlayCount());
        statement.bindLong(25, entity.getExpireAt());
        // The four status flags at positions 26 to 29 use the same 1/0 encoding; a flag read back
        // as 2 or -1 would still count as true.
        final int _tmp_1 = entity.getPlaySuccess() ? 1 : 0;
        statement.bindLong(26, _tmp_1);
        final int _tmp_2 = entity.getDownLoadComplete() ? 1 : 0;
        statement.bindLong(27, _tmp_2);
        final int _tmp_3 = entity.getDownLoading() ? 1 : 0;
        statement.bindLong(28, _tmp_3);
        final int _tmp_4 = entity.getDownFailed() ? 1 : 0;
        statement.bindLong(29, _tmp_4);
        statement.bindLong(30, entity.getFileDownLoadTime());
      }
    };
    // Update adapter whose handle call returns how many rows changed, which updateAdFile passes
    // back to the caller; 0 means no row matched the key.
    this.__updateAdapterOfAdFileSavedData = new EntityDeleteOrUpdateAdapter<AdFileSavedData>() {
      @Override
      @NonNull
      public String createQuery() {
        // Thirty SET placeholders followed by three WHERE placeholders, 33 in all. UPDATE OR ABORT
        // makes a constraint violation roll back this statement and raise an error rather than
        // skipping the row.
        return "UPDATE OR ABORT `AdFileSavedData` SET `indexno` = ?,`id` = ?,`placement` = ?,`adType` = ?,`url` = ?,`fileName` = ?,`width` = ?,`height` = ?,`label` = ?,`urlScheme` = ?,`fileSize` = ?,`skipable` = ?,`muteable` = ?,`endCardUrl` = ?,`endCardName` = ?,`endCardwidth` = ?,`endCardheight` = ?,`contentId` = ?,`contentType` = ?,`language` = ?,`freequencyCap` = ?,`lastPlayedSite` = ?,`lastPlayedTime` = ?,`playCount` = ?,`expireAt` = ?,`playSuccess` = ?,`downLoadComplete` = ?,`downLoading` = ?,`downFailed` = ?,`fileDownLoadTime` = ? WHERE `id` = ? AND `placement` = ? AND `language` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AdFileSavedData entity) {
        // Positions 1 to 30 mirror the insert binder so every column, including the key columns,
        // is overwritten with the entity's current values.
        statement.bindLong(1, entity.getIndexno());
        statement.bindLong(2, entity.getId());
        if (entity.getPlacement() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPlacement());
        }
        if (entity.getAdType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAdType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUrl());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getFileName());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        if (entity.getLabel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getLabel());
        }
        if (entity.getUrlScheme() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getUrlScheme());
        }
        statement.bindLong(11, entity.getFileSize());
        statement.bindLong(12, entity.getSkipable());
        final int _tmp = entity.getMuteable() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getEndCardUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getEndCardUrl());
        }
        if (entity.getEndCardName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getEndCardName());
        }
        statement.bindLong(16, entity.getEndCardwidth());
        statement.bindLong(17, entity.getEndCardheight());
        statement.bindLong(18, entity.getContentId());
        if (entity.getContentType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getContentType());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getLanguage());
        }
        statement.bindLong(21, entity.getFreequencyCap());
        if (entity.getLastPlayedSite() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getLastPlayedSite());
        }
        statement.bindLong(23, entity.getLastPlayedTime());
        statement.bindLong(24, entity.getPlayCount());
        statement.bindLong(25, entity.getExpireAt());
        final int _tmp_1 = entity.getPlaySuccess() ? 1 : 0;
        statement.bindLong(26, _tmp_1);
        final int _tmp_2 = entity.getDownLoadComplete() ? 1 : 0;
        statement.bindLong(27, _tmp_2);
        final int _tmp_3 = entity.getDownLoading() ? 1 : 0;
        statement.bindLong(28, _tmp_3);
        final int _tmp_4 = entity.getDownFailed() ? 1 : 0;
        statement.bindLong(29, _tmp_4);
        statement.bindLong(30, entity.getFileDownLoadTime());
        // The WHERE values come from the same entity as the SET values, so the row is located by
        // the entity's current id, placement and language. If a caller changes one of these on the
        // object before updating, the old row is not found and nothing changes.
        statement.bindLong(31, entity.getId());
        // A null placement or language is bound as NULL, and in SQL NULL = NULL is not true, so an
        // entity with either key field null never matches any row and the update returns 0.
        if (entity.getPlacement() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getPlacement());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getLanguage());
        }
      }
    };
  }

  @Override
  public long insert(final AdFileSavedData data) {
    // Runs in a writable transaction, since the two boolean flags are read-only false and
    // in-transaction true. Returns Room's insert id, which Room reports as -1 when OR IGNORE
    // skipped the row, so callers can tell a new row from an existing one.
    return (Long) DBUtil.performBlocking(__db, false, true, (_connection) -> AdFileSavedDataDao_Impl.insertRow(AdFileSavedDataDao_Impl.this, data, _connection));
  }

  @Override
  public int updateAdFile(final AdFileSavedData data) {
    // Blocks the calling thread inside a writable transaction and returns the changed-row count
    // from the update adapter; 0 when no row matched id, placement and language.
    return (Integer) DBUtil.performBlocking(__db, false, true, (_connection) -> AdFileSavedDataDao_Impl.updateAdFileRow(AdFileSavedDataDao_Impl.this, data, _connection));
  }

  @Override
  public Object insertOrUpdate(final AdFileSavedData data, final boolean isNeedReWriteFileSize,
      final Continuation<? super kotlin.Unit> $completion) {
    // Suspending variant: DBUtil opens a transaction, runs the interface's own insertOrUpdate body
    // inside it and resumes $completion when that finishes. Every read and write that body makes
    // shares the one transaction, so its steps commit or roll back together.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> insertOrUpdateDefault(data, isNeedReWriteFileSize, __cont), $completion);
  }

  @Override
  public void delete(final int id, final String language) {
    // Writable, transactional delete; the helper returns null and the result is dropped, so
    // callers cannot learn how many rows were removed.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return AdFileSavedDataDao_Impl.deleteByIdAndLanguage(id, language, _connection);
    });
  }

  @Override
  public void deleteAll() {
    // Clears the whole table in one transaction; callers get no count back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return AdFileSavedDataDao_Impl.deleteEverything(_connection);
    });
  }

  @Override
  public void deleteAllForPlayCount() {
    // Removes rows that were never played or whose play did not succeed; see
    // deleteAllForPlayCountOn for the exact condition.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return AdFileSavedDataDao_Impl.deleteAllForPlayCountOn(_connection);
    });
  }

  @Override
  public void deleteForDate() {
    // Removes unplayed rows downloaded more than seven days ago, measured against the database
    // clock rather than the device's Java clock.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return AdFileSavedDataDao_Impl.deleteExpiredForDate(_connection);
    });
  }

  @Override
  public AdFileSavedData selectAdFile(final String language) {
    // Read-only and outside a transaction, as the flags are true and false. The cast is needed
    // because performBlocking returns Object; a null result passes through the cast unchanged.
    return (AdFileSavedData) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return AdFileSavedDataDao_Impl.selectAdFileByLanguage(language, _connection);
    });
  }

  @Override
  public AdFileSavedData selectAdFileForId(final int id, final String placement,
      final String language) {
    // Looks up one row by the same three fields the update adapter matches on, so it finds the row
    // that updateAdFile would change.
    return (AdFileSavedData) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return AdFileSavedDataDao_Impl.selectAdFileByIdPlacementAndLanguage(id, placement, language, _connection);
    });
  }

  @Override
  public AdFileSavedData selectAdFileForId2(final int id) {
    // Looks up by id alone; when several rows share an id, only the first row SQLite yields is
    // returned.
    return (AdFileSavedData) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return AdFileSavedDataDao_Impl.selectAdFileById(id, _connection);
    });
  }

  @Override
  public List<AdFileSavedData> selectAdFileList(final String placement, final String language) {
    // Raw List cast from performBlocking's Object result; the helper always builds an ArrayList,
    // so the caller gets an empty list rather than null when nothing matches.
    return (List) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return AdFileSavedDataDao_Impl.selectAdFileListByPlacementAndLanguage(placement, language, _connection);
    });
  }

  @Override
  public List<AdFileSavedData> selectAdFileListForDate() {
    // Returns rows whose download time is more than ten days old; the list may be empty but is
    // never null.
    return (List) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return AdFileSavedDataDao_Impl.selectAdFileListBeforeDate(_connection);
    });
  }

  /**
   * Bridge that lets the transaction lambda in insertOrUpdate call the interface's default
   * insertOrUpdate; a direct super call is not allowed from inside a lambda, so it is wrapped in
   * this private method.
   */
  private Object insertOrUpdateDefault(final AdFileSavedData data,
      final boolean isNeedReWriteFileSize, final Continuation<? super Unit> $completion) {
    return AdFileSavedDataDao.super.insertOrUpdate(data, isNeedReWriteFileSize, $completion);
  }

  /**
   * Empty because no type converters are used; booleans and numbers are converted inline in the
   * bind and read code.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Static entry point for the insert lambda; it takes the DAO instance explicitly to reach the
   * insert adapter and returns the row id, or -1 when the insert was ignored.
   */
  static Long insertRow(final AdFileSavedDataDao_Impl _this,
      final AdFileSavedData data, final SQLiteConnection _connection) {
    return _this.__insertAdapterOfAdFileSavedData.insertAndReturnId(_connection, data);
  }

  /**
   * Static entry point for the update lambda; returns the number of rows the UPDATE changed,
   * normally 0 or 1 when the three key fields identify a single row.
   */
  static Integer updateAdFileRow(final AdFileSavedDataDao_Impl _this,
      final AdFileSavedData data, final SQLiteConnection _connection) {
    return _this.__updateAdapterOfAdFileSavedData.handle(_connection, data);
  }

  /**
   * Deletes every row with the given id and language, whatever its placement, so one call can
   * remove several placements of the same ad.
   */
  private static Object deleteByIdAndLanguage(final int id, final String language,
      final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM AdFileSavedData WHERE id = ? AND language = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _argIndex = 2;
      // A null language is bound as NULL, and language = NULL is never true in SQL, so a null
      // argument deletes nothing.
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, language);
      }
      // For a DELETE, a single step runs the whole statement; it returns no rows, so the boolean
      // result is ignored.
      _stmt.step();
      return null;
    } finally {
      // Closing in finally releases the prepared statement even when binding or stepping throws,
      // so a failure does not leak it on the shared connection.
      _stmt.close();
    }
  }

  /**
   * Unconditional delete of every row; the null return only satisfies the lambda's Object result.
   */
  private static Object deleteEverything(final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM AdFileSavedData";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static Object deleteAllForPlayCountOn(final SQLiteConnection _connection) {
    // A row goes if either condition holds. For example, playCount 3 with playSuccess 0 is
    // deleted, playCount 0 with playSuccess 1 is deleted, and only rows with a non-zero count and
    // a stored 1 for success survive.
    final String _sql = "DELETE FROM AdFileSavedData WHERE playCount = 0 OR playSuccess = 0";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static Object deleteExpiredForDate(final SQLiteConnection _connection) {
    // fileDownLoadTime is compared as milliseconds, so the database's Unix seconds for seven days
    // ago are multiplied by 1000. Example: if SQLite's now is 1,700,000,000 s, the cutoff is
    // (1,700,000,000 − 604,800) × 1000 = 1,699,395,200,000 ms. A row is removed only if it is
    // older than that and playCount is exactly 0, so played files stay however old they are.
    // datetime('now') works in UTC.
    final String _sql = "DELETE FROM AdFileSavedData WHERE fileDownLoadTime < (1000 * strftime('%s', datetime('now', '-7 day'))) AND playCount = 0";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static AdFileSavedData selectAdFileByLanguage(final String language,
      final SQLiteConnection _connection) {
    // Returns the single row for this language with the largest fileDownLoadTime, that is the most
    // recently downloaded file; ties are broken by whatever order SQLite returns.
    final String _sql = "SELECT * FROM AdFileSavedData WHERE language = ? ORDER BY fileDownLoadTime desc LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null language is bound as NULL, which never equals any stored value, so the method then
      // returns null.
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, language);
      }
      // Column positions are resolved by name from the SELECT * result before stepping;
      // getColumnIndexOrThrow throws if a column is missing, so a renamed or dropped column fails
      // here instead of yielding wrong data.
      final int _columnIndexOfIndexno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexno");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPlacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placement");
      final int _columnIndexOfAdType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adType");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
      final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
      final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
      final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
      final int _columnIndexOfUrlScheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlScheme");
      final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
      final int _columnIndexOfSkipable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipable");
      final int _columnIndexOfMuteable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "muteable");
      final int _columnIndexOfEndCardUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardUrl");
      final int _columnIndexOfEndCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardName");
      final int _columnIndexOfEndCardwidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardwidth");
      final int _columnIndexOfEndCardheight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardheight");
      final int _columnIndexOfContentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentId");
      final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentType");
      final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
      final int _columnIndexOfFreequencyCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freequencyCap");
      final int _columnIndexOfLastPlayedSite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedSite");
      final int _columnIndexOfLastPlayedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedTime");
      final int _columnIndexOfPlayCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playCount");
      final int _columnIndexOfExpireAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expireAt");
      final int _columnIndexOfPlaySuccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playSuccess");
      final int _columnIndexOfDownLoadComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downLoadComplete");
      final int _columnIndexOfDownLoading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downLoading");
      final int _columnIndexOfDownFailed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downFailed");
      final int _columnIndexOfFileDownLoadTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownLoadTime");
      final AdFileSavedData _result;
      // step() moves to the first result row and returns false when there is none; only one row is
      // read even if more qualify, which LIMIT 1 already guarantees here.
      if (_stmt.step()) {
        final int _tmpIndexno;
        // Integer columns come back as long and are narrowed to int; a stored value outside the
        // int range keeps only its low 32 bits, so 4,294,967,297 would read back as 1.
        _tmpIndexno = (int) (_stmt.getLong(_columnIndexOfIndexno));
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpPlacement;
        // Text columns are checked for NULL first so a missing value becomes a Java null instead
        // of going through getText.
        if (_stmt.isNull(_columnIndexOfPlacement)) {
          _tmpPlacement = null;
        } else {
          _tmpPlacement = _stmt.getText(_columnIndexOfPlacement);
        }
        final String _tmpAdType;
        if (_stmt.isNull(_columnIndexOfAdType)) {
          _tmpAdType = null;
        } else {
          _tmpAdType = _stmt.getText(_columnIndexOfAdType);
        }
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        final String _tmpFileName;
        if (_stmt.isNull(_columnIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _stmt.getText(_columnIndexOfFileName);
        }
        final int _tmpWidth;
        _tmpWidth = (int) (_stmt.getLong(_columnIndexOfWidth));
        final int _tmpHeight;
        _tmpHeight = (int) (_stmt.getLong(_columnIndexOfHeight));
        final String _tmpLabel;
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel);
        }
        final String _tmpUrlScheme;
        if (_stmt.isNull(_columnIndexOfUrlScheme)) {
          _tmpUrlScheme = null;
        } else {
          _tmpUrlScheme = _stmt.getText(_columnIndexOfUrlScheme);
        }
        final long _tmpFileSize;
        // fileSize, lastPlayedTime, expireAt and fileDownLoadTime are read as full long values
        // with no narrowing, which keeps millisecond timestamps and large sizes intact.
        _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
        final int _tmpSkipable;
        _tmpSkipable = (int) (_stmt.getLong(_columnIndexOfSkipable));
        final boolean _tmpMuteable;
        final int _tmp;
        // Decodes the 1/0 encoding used by the adapters; any non-zero stored value becomes true.
        _tmp = (int) (_stmt.getLong(_columnIndexOfMuteable));
        _tmpMuteable = _tmp != 0;
        final String _tmpEndCardUrl;
        if (_stmt.isNull(_columnIndexOfEndCardUrl)) {
          _tmpEndCardUrl = null;
        } else {
          _tmpEndCardUrl = _stmt.getText(_columnIndexOfEndCardUrl);
        }
        final String _tmpEndCardName;
        if (_stmt.isNull(_columnIndexOfEndCardName)) {
          _tmpEndCardName = null;
        } else {
          _tmpEndCardName = _stmt.getText(_columnIndexOfEndCardName);
        }
        final int _tmpEndCardwidth;
        _tmpEndCardwidth = (int) (_stmt.getLong(_columnIndexOfEndCardwidth));
        final int _tmpEndCardheight;
        _tmpEndCardheight = (int) (_stmt.getLong(_columnIndexOfEndCardheight));
        final int _tmpContentId;
        _tmpContentId = (int) (_stmt.getLong(_columnIndexOfContentId));
        final String _tmpContentType;
        if (_stmt.isNull(_columnIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _stmt.getText(_columnIndexOfContentType);
        }
        final String _tmpLanguage;
        if (_stmt.isNull(_columnIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
        }
        final int _tmpFreequencyCap;
        _tmpFreequencyCap = (int) (_stmt.getLong(_columnIndexOfFreequencyCap));
        final String _tmpLastPlayedSite;
        if (_stmt.isNull(_columnIndexOfLastPlayedSite)) {
          _tmpLastPlayedSite = null;
        } else {
          _tmpLastPlayedSite = _stmt.getText(_columnIndexOfLastPlayedSite);
        }
        final long _tmpLastPlayedTime;
        _tmpLastPlayedTime = _stmt.getLong(_columnIndexOfLastPlayedTime);
        final int _tmpPlayCount;
        _tmpPlayCount = (int) (_stmt.getLong(_columnIndexOfPlayCount));
        final long _tmpExpireAt;
        _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt);
        final boolean _tmpPlaySuccess;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPlaySuccess));
        _tmpPlaySuccess = _tmp_1 != 0;
        final boolean _tmpDownLoadComplete;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDownLoadComplete));
        _tmpDownLoadComplete = _tmp_2 != 0;
        final boolean _tmpDownLoading;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDownLoading));
        _tmpDownLoading = _tmp_3 != 0;
        final boolean _tmpDownFailed;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDownFailed));
        _tmpDownFailed = _tmp_4 != 0;
        final long _tmpFileDownLoadTime;
        _tmpFileDownLoadTime = _stmt.getLong(_columnIndexOfFileDownLoadTime);
        // Constructor arguments follow the same thirty-field order as the insert column list; any
        // change to the entity's constructor must be matched here and in every other read helper.
        _result = new AdFileSavedData(_tmpIndexno,_tmpId,_tmpPlacement,_tmpAdType,_tmpUrl,_tmpFileName,_tmpWidth,_tmpHeight,_tmpLabel,_tmpUrlScheme,_tmpFileSize,_tmpSkipable,_tmpMuteable,_tmpEndCardUrl,_tmpEndCardName,_tmpEndCardwidth,_tmpEndCardheight,_tmpContentId,_tmpContentType,_tmpLanguage,_tmpFreequencyCap,_tmpLastPlayedSite,_tmpLastPlayedTime,_tmpPlayCount,_tmpExpireAt,_tmpPlaySuccess,_tmpDownLoadComplete,_tmpDownLoading,_tmpDownFailed,_tmpFileDownLoadTime);
      } else {
        // No matching row yields null, which selectAdFile returns to the caller unchanged.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fetches the row identified by id, placement and language, the same trio the update adapter
   * uses in its WHERE clause; package-visible rather than private, unlike the other read helpers.
   */
  static AdFileSavedData selectAdFileByIdPlacementAndLanguage(final int id,
      final String placement, final String language, final SQLiteConnection _connection) {
    // No ORDER BY or LIMIT; if more than one row matched, only the first one stepped is turned
    // into an entity.
    final String _sql = "SELECT * FROM AdFileSavedData WHERE id = ? AND placement = ? AND language = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _argIndex = 2;
      // Either string being null binds NULL, and the = comparison then matches nothing, so the
      // result is null.
      if (placement == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, placement);
      }
      _argIndex = 3;
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, language);
      }
      // Same name-based column lookup as the other reads, done once before stepping so each field
      // read below is a plain indexed access.
      final int _columnIndexOfIndexno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexno");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPlacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placement");
      final int _columnIndexOfAdType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adType");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
      final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
      final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
      final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
      final int _columnIndexOfUrlScheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlScheme");
      final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
      final int _columnIndexOfSkipable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipable");
      final int _columnIndexOfMuteable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "muteable");
      final int _columnIndexOfEndCardUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardUrl");
      final int _columnIndexOfEndCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardName");
      final int _columnIndexOfEndCardwidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardwidth");
      final int _columnIndexOfEndCardheight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardheight");
      final int _columnIndexOfContentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentId");
      final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentType");
      final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
      final int _columnIndexOfFreequencyCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freequencyCap");
      final int _columnIndexOfLastPlayedSite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedSite");
      final int _columnIndexOfLastPlayedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedTime");
      final int _columnIndexOfPlayCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playCount");
      final int _columnIndexOfExpireAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expireAt");
      final int _columnIndexOfPlaySuccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playSuccess");
      final int _columnIndexOfDownLoadComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downLoadComplete");
      final int _columnIndexOfDownLoading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downLoading");
      final int _columnIndexOfDownFailed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downFailed");
      final int _columnIndexOfFileDownLoadTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownLoadTime");
      final AdFileSavedData _result;
      // Reads at most one row; false from step() means no row has this key and the method returns
      // null.
      if (_stmt.step()) {
        final int _tmpIndexno;
        // Field decoding matches selectAdFileByLanguage exactly: ints narrowed from long,
        // NULL-checked text, 1/0 flags turned into booleans.
        _tmpIndexno = (int) (_stmt.getLong(_columnIndexOfIndexno));
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpPlacement;
        if (_stmt.isNull(_columnIndexOfPlacement)) {
          _tmpPlacement = null;
        } else {
          _tmpPlacement = _stmt.getText(_columnIndexOfPlacement);
        }
        final String _tmpAdType;
        if (_stmt.isNull(_columnIndexOfAdType)) {
          _tmpAdType = null;
        } else {
          _tmpAdType = _stmt.getText(_columnIndexOfAdType);
        }
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        final String _tmpFileName;
        if (_stmt.isNull(_columnIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _stmt.getText(_columnIndexOfFileName);
        }
        final int _tmpWidth;
        _tmpWidth = (int) (_stmt.getLong(_columnIndexOfWidth));
        final int _tmpHeight;
        _tmpHeight = (int) (_stmt.getLong(_columnIndexOfHeight));
        final String _tmpLabel;
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel);
        }
        final String _tmpUrlScheme;
        if (_stmt.isNull(_columnIndexOfUrlScheme)) {
          _tmpUrlScheme = null;
        } else {
          _tmpUrlScheme = _stmt.getText(_columnIndexOfUrlScheme);
        }
        final long _tmpFileSize;
        _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
        final int _tmpSkipable;
        _tmpSkipable = (int) (_stmt.getLong(_columnIndexOfSkipable));
        final boolean _tmpMuteable;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfMuteable));
        _tmpMuteable = _tmp != 0;
        final String _tmpEndCardUrl;
        if (_stmt.isNull(_columnIndexOfEndCardUrl)) {
          _tmpEndCardUrl = null;
        } else {
          _tmpEndCardUrl = _stmt.getText(_columnIndexOfEndCardUrl);
        }
        final String _tmpEndCardName;
        if (_stmt.isNull(_columnIndexOfEndCardName)) {
          _tmpEndCardName = null;
        } else {
          _tmpEndCardName = _stmt.getText(_columnIndexOfEndCardName);
        }
        final int _tmpEndCardwidth;
        _tmpEndCardwidth = (int) (_stmt.getLong(_columnIndexOfEndCardwidth));
        final int _tmpEndCardheight;
        _tmpEndCardheight = (int) (_stmt.getLong(_columnIndexOfEndCardheight));
        final int _tmpContentId;
        _tmpContentId = (int) (_stmt.getLong(_columnIndexOfContentId));
        final String _tmpContentType;
        if (_stmt.isNull(_columnIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _stmt.getText(_columnIndexOfContentType);
        }
        final String _tmpLanguage;
        if (_stmt.isNull(_columnIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
        }
        final int _tmpFreequencyCap;
        _tmpFreequencyCap = (int) (_stmt.getLong(_columnIndexOfFreequencyCap));
        final String _tmpLastPlayedSite;
        if (_stmt.isNull(_columnIndexOfLastPlayedSite)) {
          _tmpLastPlayedSite = null;
        } else {
          _tmpLastPlayedSite = _stmt.getText(_columnIndexOfLastPlayedSite);
        }
        final long _tmpLastPlayedTime;
        _tmpLastPlayedTime = _stmt.getLong(_columnIndexOfLastPlayedTime);
        final int _tmpPlayCount;
        _tmpPlayCount = (int) (_stmt.getLong(_columnIndexOfPlayCount));
        final long _tmpExpireAt;
        _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt);
        final boolean _tmpPlaySuccess;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPlaySuccess));
        _tmpPlaySuccess = _tmp_1 != 0;
        final boolean _tmpDownLoadComplete;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDownLoadComplete));
        _tmpDownLoadComplete = _tmp_2 != 0;
        final boolean _tmpDownLoading;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDownLoading));
        _tmpDownLoading = _tmp_3 != 0;
        final boolean _tmpDownFailed;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDownFailed));
        _tmpDownFailed = _tmp_4 != 0;
        final long _tmpFileDownLoadTime;
        _tmpFileDownLoadTime = _stmt.getLong(_columnIndexOfFileDownLoadTime);
        // Same thirty-argument order as the other read helpers; keep them in sync.
        _result = new AdFileSavedData(_tmpIndexno,_tmpId,_tmpPlacement,_tmpAdType,_tmpUrl,_tmpFileName,_tmpWidth,_tmpHeight,_tmpLabel,_tmpUrlScheme,_tmpFileSize,_tmpSkipable,_tmpMuteable,_tmpEndCardUrl,_tmpEndCardName,_tmpEndCardwidth,_tmpEndCardheight,_tmpContentId,_tmpContentType,_tmpLanguage,_tmpFreequencyCap,_tmpLastPlayedSite,_tmpLastPlayedTime,_tmpPlayCount,_tmpExpireAt,_tmpPlaySuccess,_tmpDownLoadComplete,_tmpDownLoading,_tmpDownFailed,_tmpFileDownLoadTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Matches on id only, so rows that share an id but differ in placement or language all qualify,
   * and only the first stepped row is used.
   */
  private static AdFileSavedData selectAdFileById(final int id, final SQLiteConnection _connection) {
    // No ORDER BY, so which of several same-id rows is returned depends on SQLite's scan order and
    // is not fixed by this query.
    final String _sql = "SELECT * FROM AdFileSavedData WHERE id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Column indices are looked up by name, so this code does not depend on the table's physical
      // column order.
      final int _columnIndexOfIndexno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexno");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPlacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placement");
      final int _columnIndexOfAdType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adType");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
      final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
      final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
      final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
      final int _columnIndexOfUrlScheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlScheme");
      final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
      final int _columnIndexOfSkipable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipable");
      final int _columnIndexOfMuteable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "muteable");
      final int _columnIndexOfEndCardUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardUrl");
      final int _columnIndexOfEndCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardName");
      final int _columnIndexOfEndCardwidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardwidth");
      final int _columnIndexOfEndCardheight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardheight");
      final int _columnIndexOfContentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentId");
      final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentType");
      final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
      final int _columnIndexOfFreequencyCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freequencyCap");
      final int _columnIndexOfLastPlayedSite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedSite");
      final int _columnIndexOfLastPlayedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedTime");
      final int _columnIndexOfPlayCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playCount");
      final int _columnIndexOfExpireAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expireAt");
      final int _columnIndexOfPlaySuccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playSuccess");
      final int _columnIndexOfDownLoadComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downLoadComplete");
      final int _columnIndexOfDownLoading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downLoading");
      final int _columnIndexOfDownFailed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downFailed");
      final int _columnIndexOfFileDownLoadTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownLoadTime");
      final AdFileSavedData _result;
      // One step only; null when no row carries this id.
      if (_stmt.step()) {
        final int _tmpIndexno;
        // Fields are decoded the same way as in the other helpers, including int narrowing and
        // NULL-checked strings.
        _tmpIndexno = (int) (_stmt.getLong(_columnIndexOfIndexno));
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpPlacement;
        if (_stmt.isNull(_columnIndexOfPlacement)) {
          _tmpPlacement = null;
        } else {
          _tmpPlacement = _stmt.getText(_columnIndexOfPlacement);
        }
        final String _tmpAdType;
        if (_stmt.isNull(_columnIndexOfAdType)) {
          _tmpAdType = null;
        } else {
          _tmpAdType = _stmt.getText(_columnIndexOfAdType);
        }
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        final String _tmpFileName;
        if (_stmt.isNull(_columnIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _stmt.getText(_columnIndexOfFileName);
        }
        final int _tmpWidth;
        _tmpWidth = (int) (_stmt.getLong(_columnIndexOfWidth));
        final int _tmpHeight;
        _tmpHeight = (int) (_stmt.getLong(_columnIndexOfHeight));
        final String _tmpLabel;
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel);
        }
        final String _tmpUrlScheme;
        if (_stmt.isNull(_columnIndexOfUrlScheme)) {
          _tmpUrlScheme = null;
        } else {
          _tmpUrlScheme = _stmt.getText(_columnIndexOfUrlScheme);
        }
        final long _tmpFileSize;
        _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
        final int _tmpSkipable;
        _tmpSkipable = (int) (_stmt.getLong(_columnIndexOfSkipable));
        final boolean _tmpMuteable;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfMuteable));
        _tmpMuteable = _tmp != 0;
        final String _tmpEndCardUrl;
        if (_stmt.isNull(_columnIndexOfEndCardUrl)) {
          _tmpEndCardUrl = null;
        } else {
          _tmpEndCardUrl = _stmt.getText(_columnIndexOfEndCardUrl);
        }
        final String _tmpEndCardName;
        if (_stmt.isNull(_columnIndexOfEndCardName)) {
          _tmpEndCardName = null;
        } else {
          _tmpEndCardName = _stmt.getText(_columnIndexOfEndCardName);
        }
        final int _tmpEndCardwidth;
        _tmpEndCardwidth = (int) (_stmt.getLong(_columnIndexOfEndCardwidth));
        final int _tmpEndCardheight;
        _tmpEndCardheight = (int) (_stmt.getLong(_columnIndexOfEndCardheight));
        final int _tmpContentId;
        _tmpContentId = (int) (_stmt.getLong(_columnIndexOfContentId));
        final String _tmpContentType;
        if (_stmt.isNull(_columnIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _stmt.getText(_columnIndexOfContentType);
        }
        final String _tmpLanguage;
        if (_stmt.isNull(_columnIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
        }
        final int _tmpFreequencyCap;
        _tmpFreequencyCap = (int) (_stmt.getLong(_columnIndexOfFreequencyCap));
        final String _tmpLastPlayedSite;
        if (_stmt.isNull(_columnIndexOfLastPlayedSite)) {
          _tmpLastPlayedSite = null;
        } else {
          _tmpLastPlayedSite = _stmt.getText(_columnIndexOfLastPlayedSite);
        }
        final long _tmpLastPlayedTime;
        _tmpLastPlayedTime = _stmt.getLong(_columnIndexOfLastPlayedTime);
        final int _tmpPlayCount;
        _tmpPlayCount = (int) (_stmt.getLong(_columnIndexOfPlayCount));
        final long _tmpExpireAt;
        _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt);
        final boolean _tmpPlaySuccess;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPlaySuccess));
        _tmpPlaySuccess = _tmp_1 != 0;
        final boolean _tmpDownLoadComplete;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDownLoadComplete));
        _tmpDownLoadComplete = _tmp_2 != 0;
        final boolean _tmpDownLoading;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDownLoading));
        _tmpDownLoading = _tmp_3 != 0;
        final boolean _tmpDownFailed;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDownFailed));
        _tmpDownFailed = _tmp_4 != 0;
        final long _tmpFileDownLoadTime;
        _tmpFileDownLoadTime = _stmt.getLong(_columnIndexOfFileDownLoadTime);
        // Builds the entity with the same argument order used everywhere else in this class.
        _result = new AdFileSavedData(_tmpIndexno,_tmpId,_tmpPlacement,_tmpAdType,_tmpUrl,_tmpFileName,_tmpWidth,_tmpHeight,_tmpLabel,_tmpUrlScheme,_tmpFileSize,_tmpSkipable,_tmpMuteable,_tmpEndCardUrl,_tmpEndCardName,_tmpEndCardwidth,_tmpEndCardheight,_tmpContentId,_tmpContentType,_tmpLanguage,_tmpFreequencyCap,_tmpLastPlayedSite,_tmpLastPlayedTime,_tmpPlayCount,_tmpExpireAt,_tmpPlaySuccess,_tmpDownLoadComplete,_tmpDownLoading,_tmpDownFailed,_tmpFileDownLoadTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns every row for the given placement and language, ordered so that the least recently
   * played comes first; package-visible like selectAdFileByIdPlacementAndLanguage.
   */
  static List selectAdFileListByPlacementAndLanguage(final String placement,
      final String language, final SQLiteConnection _connection) {
    // Ascending lastPlayedTime puts the smallest timestamps first; for example rows played at 500,
    // 100 and 300 come back as 100, 300, 500.
    final String _sql = "SELECT * FROM AdFileSavedData WHERE placement = ? AND language = ? ORDER BY lastPlayedTime asc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null placement or language binds NULL, so the = comparison finds nothing and an empty
      // list is returned.
      if (placement == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, placement);
      }
      _argIndex = 2;
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, language);
      }
      // Column indices are resolved once before the loop and reused for every row.
      final int _columnIndexOfIndexno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexno");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPlacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placement");
      final int _columnIndexOfAdType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adType");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
      final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
      final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
      final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
      final int _columnIndexOfUrlScheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlScheme");
      final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
      final int _columnIndexOfSkipable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipable");
      final int _columnIndexOfMuteable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "muteable");
      final int _columnIndexOfEndCardUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardUrl");
      final int _columnIndexOfEndCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardName");
      final int _columnIndexOfEndCardwidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardwidth");
      final int _columnIndexOfEndCardheight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardheight");
      final int _columnIndexOfContentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentId");
      final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentType");
      final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
      final int _columnIndexOfFreequencyCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freequencyCap");
      final int _columnIndexOfLastPlayedSite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedSite");
      final int _columnIndexOfLastPlayedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedTime");
      final int _columnIndexOfPlayCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playCount");
      final int _columnIndexOfExpireAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expireAt");
      final int _columnIndexOfPlaySuccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playSuccess");
      final int _columnIndexOfDownLoadComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downLoadComplete");
      final int _columnIndexOfDownLoading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downLoading");
      final int _columnIndexOfDownFailed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downFailed");
      final int _columnIndexOfFileDownLoadTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownLoadTime");
      // The list is created before stepping, so an empty result is still a non-null, empty list.
      final List<AdFileSavedData> _result = new ArrayList<AdFileSavedData>();
      // Loops until step() returns false, adding one new entity per row in the order set by ORDER
      // BY.
      while (_stmt.step()) {
        final AdFileSavedData _item;
        final int _tmpIndexno;
        // Each row is decoded with the same rules as the single-row helpers: ints narrowed from
        // long, NULL-checked text, non-zero meaning true for flags.
        _tmpIndexno = (int) (_stmt.getLong(_columnIndexOfIndexno));
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpPlacement;
        if (_stmt.isNull(_columnIndexOfPlacement)) {
          _tmpPlacement = null;
        } else {
          _tmpPlacement = _stmt.getText(_columnIndexOfPlacement);
        }
        final String _tmpAdType;
        if (_stmt.isNull(_columnIndexOfAdType)) {
          _tmpAdType = null;
        } else {
          _tmpAdType = _stmt.getText(_columnIndexOfAdType);
        }
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        final String _tmpFileName;
        if (_stmt.isNull(_columnIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _stmt.getText(_columnIndexOfFileName);
        }
        final int _tmpWidth;
        _tmpWidth = (int) (_stmt.getLong(_columnIndexOfWidth));
        final int _tmpHeight;
        _tmpHeight = (int) (_stmt.getLong(_columnIndexOfHeight));
        final String _tmpLabel;
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel);
        }
        final String _tmpUrlScheme;
        if (_stmt.isNull(_columnIndexOfUrlScheme)) {
          _tmpUrlScheme = null;
        } else {
          _tmpUrlScheme = _stmt.getText(_columnIndexOfUrlScheme);
        }
        final long _tmpFileSize;
        _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
        final int _tmpSkipable;
        _tmpSkipable = (int) (_stmt.getLong(_columnIndexOfSkipable));
        final boolean _tmpMuteable;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfMuteable));
        _tmpMuteable = _tmp != 0;
        final String _tmpEndCardUrl;
        if (_stmt.isNull(_columnIndexOfEndCardUrl)) {
          _tmpEndCardUrl = null;
        } else {
          _tmpEndCardUrl = _stmt.getText(_columnIndexOfEndCardUrl);
        }
        final String _tmpEndCardName;
        if (_stmt.isNull(_columnIndexOfEndCardName)) {
          _tmpEndCardName = null;
        } else {
          _tmpEndCardName = _stmt.getText(_columnIndexOfEndCardName);
        }
        final int _tmpEndCardwidth;
        _tmpEndCardwidth = (int) (_stmt.getLong(_columnIndexOfEndCardwidth));
        final int _tmpEndCardheight;
        _tmpEndCardheight = (int) (_stmt.getLong(_columnIndexOfEndCardheight));
        final int _tmpContentId;
        _tmpContentId = (int) (_stmt.getLong(_columnIndexOfContentId));
        final String _tmpContentType;
        if (_stmt.isNull(_columnIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _stmt.getText(_columnIndexOfContentType);
        }
        final String _tmpLanguage;
        if (_stmt.isNull(_columnIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
        }
        final int _tmpFreequencyCap;
        _tmpFreequencyCap = (int) (_stmt.getLong(_columnIndexOfFreequencyCap));
        final String _tmpLastPlayedSite;
        if (_stmt.isNull(_columnIndexOfLastPlayedSite)) {
          _tmpLastPlayedSite = null;
        } else {
          _tmpLastPlayedSite = _stmt.getText(_columnIndexOfLastPlayedSite);
        }
        final long _tmpLastPlayedTime;
        _tmpLastPlayedTime = _stmt.getLong(_columnIndexOfLastPlayedTime);
        final int _tmpPlayCount;
        _tmpPlayCount = (int) (_stmt.getLong(_columnIndexOfPlayCount));
        final long _tmpExpireAt;
        _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt);
        final boolean _tmpPlaySuccess;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPlaySuccess));
        _tmpPlaySuccess = _tmp_1 != 0;
        final boolean _tmpDownLoadComplete;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDownLoadComplete));
        _tmpDownLoadComplete = _tmp_2 != 0;
        final boolean _tmpDownLoading;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDownLoading));
        _tmpDownLoading = _tmp_3 != 0;
        final boolean _tmpDownFailed;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDownFailed));
        _tmpDownFailed = _tmp_4 != 0;
        final long _tmpFileDownLoadTime;
        _tmpFileDownLoadTime = _stmt.getLong(_columnIndexOfFileDownLoadTime);
        // Each iteration builds a new entity, so list elements never share state with one another.
        _item = new AdFileSavedData(_tmpIndexno,_tmpId,_tmpPlacement,_tmpAdType,_tmpUrl,_tmpFileName,_tmpWidth,_tmpHeight,_tmpLabel,_tmpUrlScheme,_tmpFileSize,_tmpSkipable,_tmpMuteable,_tmpEndCardUrl,_tmpEndCardName,_tmpEndCardwidth,_tmpEndCardheight,_tmpContentId,_tmpContentType,_tmpLanguage,_tmpFreequencyCap,_tmpLastPlayedSite,_tmpLastPlayedTime,_tmpPlayCount,_tmpExpireAt,_tmpPlaySuccess,_tmpDownLoadComplete,_tmpDownLoading,_tmpDownFailed,_tmpFileDownLoadTime);
        _result.add(_item);
      }
      // Returned before finally runs, but the list is already fully built, so closing the
      // statement afterwards does not affect it.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Lists rows downloaded more than ten days ago by the database's UTC clock, with no play-count
   * filter, unlike deleteExpiredForDate, which uses seven days and needs playCount 0.
   */
  private static List selectAdFileListBeforeDate(final SQLiteConnection _connection) {
    // Cutoff in milliseconds: with SQLite's now at 1,700,000,000 s, ten days is 864,000 s, so rows
    // with fileDownLoadTime below 1,699,136,000,000 are returned. No ORDER BY, so row order is
    // whatever SQLite produces.
    final String _sql = "SELECT * FROM AdFileSavedData WHERE fileDownLoadTime < (1000 * strftime('%s', datetime('now', '-10 day')))";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Same by-name column lookup as the other reads; a schema change that drops a column throws
      // here.
      final int _columnIndexOfIndexno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexno");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPlacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placement");
      final int _columnIndexOfAdType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adType");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
      final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
      final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
      final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
      final int _columnIndexOfUrlScheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlScheme");
      final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
      final int _columnIndexOfSkipable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipable");
      final int _columnIndexOfMuteable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "muteable");
      final int _columnIndexOfEndCardUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardUrl");
      final int _columnIndexOfEndCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardName");
      final int _columnIndexOfEndCardwidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardwidth");
      final int _columnIndexOfEndCardheight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endCardheight");
      final int _columnIndexOfContentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentId");
      final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentType");
      final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
      final int _columnIndexOfFreequencyCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freequencyCap");
      final int _columnIndexOfLastPlayedSite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedSite");
      final int _columnIndexOfLastPlayedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedTime");
      final int _columnIndexOfPlayCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playCount");
      final int _columnIndexOfExpireAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expireAt");
      final int _columnIndexOfPlaySuccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playSuccess");
      final int _columnIndexOfDownLoadComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downLoadComplete");
      final int _columnIndexOfDownLoading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downLoading");
      final int _columnIndexOfDownFailed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downFailed");
      final int _columnIndexOfFileDownLoadTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownLoadTime");
      // Starts empty, so the caller gets an empty list when no row is old enough.
      final List<AdFileSavedData> _result = new ArrayList<AdFileSavedData>();
      // Steps through every qualifying row; each becomes one entity appended to the result.
      while (_stmt.step()) {
        final AdFileSavedData _item;
        final int _tmpIndexno;
        // Decoding matches the other list helper: int columns narrowed, long timestamps kept
        // whole, text NULL-checked, flags read as non-zero equals true.
        _tmpIndexno = (int) (_stmt.getLong(_columnIndexOfIndexno));
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpPlacement;
        if (_stmt.isNull(_columnIndexOfPlacement)) {
          _tmpPlacement = null;
        } else {
          _tmpPlacement = _stmt.getText(_columnIndexOfPlacement);
        }
        final String _tmpAdType;
        if (_stmt.isNull(_columnIndexOfAdType)) {
          _tmpAdType = null;
        } else {
          _tmpAdType = _stmt.getText(_columnIndexOfAdType);
        }
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        final String _tmpFileName;
        if (_stmt.isNull(_columnIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _stmt.getText(_columnIndexOfFileName);
        }
        final int _tmpWidth;
        _tmpWidth = (int) (_stmt.getLong(_columnIndexOfWidth));
        final int _tmpHeight;
        _tmpHeight = (int) (_stmt.getLong(_columnIndexOfHeight));
        final String _tmpLabel;
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel);
        }
        final String _tmpUrlScheme;
        if (_stmt.isNull(_columnIndexOfUrlScheme)) {
          _tmpUrlScheme = null;
        } else {
          _tmpUrlScheme = _stmt.getText(_columnIndexOfUrlScheme);
        }
        final long _tmpFileSize;
        _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
        final int _tmpSkipable;
        _tmpSkipable = (int) (_stmt.getLong(_columnIndexOfSkipable));
        final boolean _tmpMuteable;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfMuteable));
        _tmpMuteable = _tmp != 0;
        final String _tmpEndCardUrl;
        if (_stmt.isNull(_columnIndexOfEndCardUrl)) {
          _tmpEndCardUrl = null;
        } else {
          _tmpEndCardUrl = _stmt.getText(_columnIndexOfEndCardUrl);
        }
        final String _tmpEndCardName;
        if (_stmt.isNull(_columnIndexOfEndCardName)) {
          _tmpEndCardName = null;
        } else {
          _tmpEndCardName = _stmt.getText(_columnIndexOfEndCardName);
        }
        final int _tmpEndCardwidth;
        _tmpEndCardwidth = (int) (_stmt.getLong(_columnIndexOfEndCardwidth));
        final int _tmpEndCardheight;
        _tmpEndCardheight = (int) (_stmt.getLong(_columnIndexOfEndCardheight));
        final int _tmpContentId;
        _tmpContentId = (int) (_stmt.getLong(_columnIndexOfContentId));
        final String _tmpContentType;
        if (_stmt.isNull(_columnIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _stmt.getText(_columnIndexOfContentType);
        }
        final String _tmpLanguage;
        if (_stmt.isNull(_columnIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
        }
        final int _tmpFreequencyCap;
        _tmpFreequencyCap = (int) (_stmt.getLong(_columnIndexOfFreequencyCap));
        final String _tmpLastPlayedSite;
        if (_stmt.isNull(_columnIndexOfLastPlayedSite)) {
          _tmpLastPlayedSite = null;
        } else {
          _tmpLastPlayedSite = _stmt.getText(_columnIndexOfLastPlayedSite);
        }
        final long _tmpLastPlayedTime;
        _tmpLastPlayedTime = _stmt.getLong(_columnIndexOfLastPlayedTime);
        final int _tmpPlayCount;
        _tmpPlayCount = (int) (_stmt.getLong(_columnIndexOfPlayCount));
        final long _tmpExpireAt;
        _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt);
        final boolean _tmpPlaySuccess;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPlaySuccess));
        _tmpPlaySuccess = _tmp_1 != 0;
        final boolean _tmpDownLoadComplete;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDownLoadComplete));
        _tmpDownLoadComplete = _tmp_2 != 0;
        final boolean _tmpDownLoading;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDownLoading));
        _tmpDownLoading = _tmp_3 != 0;
        final boolean _tmpDownFailed;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDownFailed));
        _tmpDownFailed = _tmp_4 != 0;
        final long _tmpFileDownLoadTime;
        _tmpFileDownLoadTime = _stmt.getLong(_columnIndexOfFileDownLoadTime);
        // Constructor order is the same thirty fields as in every other reader in this class.
        _item = new AdFileSavedData(_tmpIndexno,_tmpId,_tmpPlacement,_tmpAdType,_tmpUrl,_tmpFileName,_tmpWidth,_tmpHeight,_tmpLabel,_tmpUrlScheme,_tmpFileSize,_tmpSkipable,_tmpMuteable,_tmpEndCardUrl,_tmpEndCardName,_tmpEndCardwidth,_tmpEndCardheight,_tmpContentId,_tmpContentType,_tmpLanguage,_tmpFreequencyCap,_tmpLastPlayedSite,_tmpLastPlayedTime,_tmpPlayCount,_tmpExpireAt,_tmpPlaySuccess,_tmpDownLoadComplete,_tmpDownLoading,_tmpDownFailed,_tmpFileDownLoadTime);
        _result.add(_item);
      }
      // The statement is closed in the finally block after this return value is computed, so the
      // caller gets a list that no longer depends on the statement.
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
