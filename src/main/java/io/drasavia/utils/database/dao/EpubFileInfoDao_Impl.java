/*
 * Records ePub file paths with an expiry time in the EpubFileInfoData table and removes them by
 * path. Both public methods block the caller and hand a lambda to DBUtil, which runs it in a
 * transaction on a writable connection. insert goes through a prebuilt adapter, and delete goes
 * through a statement prepared on each call.
 */
package io.drasavia.utils.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import io.drasavia.utils.database.entity.EpubFileInfoData;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpubFileInfoDao_Impl implements EpubFileInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<EpubFileInfoData> __insertAdapterOfEpubFileInfoData;
  public EpubFileInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEpubFileInfoData = new EntityInsertAdapter<EpubFileInfoData>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE lets a path that clashes with an existing row on a unique constraint replace
        // that row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `EpubFileInfoData` (`pathFile`,`expirationTimeMillis`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EpubFileInfoData entity) {
        if (entity.getPathFile() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPathFile());
        }
        statement.bindLong(2, entity.getExpirationTimeMillis());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final String path) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return runDelete(path, _connection);
    });
  }

  @Override
  public void insert(final EpubFileInfoData data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return runInsert(data, _connection);
    });
  }

  private static Object runDelete(final String path, SQLiteConnection _connection) {
    final String _sql = "DELETE FROM EpubFileInfoData WHERE pathFile = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null path binds NULL, which no pathFile value equals in SQL, so nothing is deleted.
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, path);
      }
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  // This is an instance method rather than static because it needs the adapter field. The null
  // return only satisfies the lambda's return type.
  private Object runInsert(final EpubFileInfoData data, SQLiteConnection _connection) {
    __insertAdapterOfEpubFileInfoData.insert(_connection, data);
    return null;
  }
}
