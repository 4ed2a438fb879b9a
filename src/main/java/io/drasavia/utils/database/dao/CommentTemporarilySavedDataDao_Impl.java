/*
 * Stores, reads and removes draft comments in the CommentTemporarilySavedData table, keyed by
 * user, content type, content id, chapter id and language. Each public method hands a lambda to
 * Room's DBUtil, which runs it on a pooled connection. The three suspending methods resume the
 * caller's coroutine through the continuation, while deleteForUserId blocks the calling thread.
 * Writes run in a transaction on a writable connection, and the lookup runs read-only with no
 * transaction. Each private run method prepares its SQL, binds arguments by position, steps once
 * and closes the statement in a finally block.
 */
package io.drasavia.utils.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import io.drasavia.utils.database.entity.CommentTemporarilySavedData;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentTemporarilySavedDataDao_Impl implements CommentTemporarilySavedDataDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused for every insert. It pairs the INSERT statement with a bind step
  // that maps the entity's seven getters to placeholders 1 through 7 in column order.
  private final EntityInsertAdapter<CommentTemporarilySavedData> __insertAdapterOfCommentTemporarilySavedData;
  public CommentTemporarilySavedDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCommentTemporarilySavedData = new EntityInsertAdapter<CommentTemporarilySavedData>() {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, saving a draft that clashes with an existing row on a unique constraint
        // removes that row and writes the new one, so a repeated save overwrites instead of
        // failing.
        return "INSERT OR REPLACE INTO `CommentTemporarilySavedData` (`userId`,`contentType`,`contentId`,`chapterId`,`language`,`comment`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CommentTemporarilySavedData entity) {
        // Text fields that are null are bound with bindNull instead of bindText. contentId,
        // chapterId and time are primitives and are always bound as longs.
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
        statement.bindLong(3, entity.getContentId());
        statement.bindLong(4, entity.getChapterId());
        if (entity.getLanguage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLanguage());
        }
        if (entity.getComment() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getComment());
        }
        statement.bindLong(7, entity.getTime());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object delete(final String userId, final String contentType, final int contentId,
      final int chapterId, final String language, final Continuation<? super Unit> $completion) {
    // The flags false, true ask for a writable connection and a transaction around the delete.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return runDelete(userId, contentId, chapterId, contentType, language, _connection);
    }, $completion);
  }

  @Override
  public Object insert(final CommentTemporarilySavedData data,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCommentTemporarilySavedData.insert(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object selectComment(final String userId, final String contentType, final int contentId,
      final int chapterId, final String language, final Continuation<? super String> $completion) {
    // Runs read-only and outside a transaction, since the query changes nothing.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return runSelectComment(userId, contentType, contentId, chapterId, language, _connection);
    }, $completion);
  }

  @Override
  public void deleteForUserId(final String userId) {
    // Unlike the other methods this one is not suspending, and it holds the calling thread until
    // the delete finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return runDeleteForUserId(userId, _connection);
    });
  }

  private static Unit runDelete(final String userId, final int contentId, final int chapterId,
      final String contentType, final String language, SQLiteConnection _connection) {
    // The placeholders run userId, contentId, chapterId, contentType, language, which is not the
    // insert's column order, so the binds below follow this string and must change with it.
    final String _sql = "DELETE FROM CommentTemporarilySavedData WHERE userId = ? AND contentId = ? AND chapterId = ? AND contentType = ? AND language = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null key is bound as NULL, and since NULL = NULL is not true in SQL, such a call deletes
      // nothing.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, userId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, contentId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, chapterId);
      _argIndex = 4;
      if (contentType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, contentType);
      }
      _argIndex = 5;
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, language);
      }
      // A DELETE finishes in a single step, removing every matching row at once.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  private static String runSelectComment(final String userId, final String contentType,
      final int contentId, final int chapterId, final String language,
      SQLiteConnection _connection) {
    final String _sql = "SELECT comment FROM CommentTemporarilySavedData WHERE userId = ? AND contentType = ? AND contentId = ? AND chapterId = ? AND language = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, userId);
      }
      _argIndex = 2;
      if (contentType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, contentType);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, contentId);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, chapterId);
      _argIndex = 5;
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, language);
      }
      final String _result;
      // Only the first row is read. step returns false when nothing matches, giving null, and a
      // stored NULL comment also gives null, so this result cannot tell a missing draft from one
      // saved with a null comment.
      if (_stmt.step()) {
        if (_stmt.isNull(0)) {
          _result = null;
        } else {
          _result = _stmt.getText(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Object runDeleteForUserId(final String userId, SQLiteConnection _connection) {
    final String _sql = "DELETE FROM CommentTemporarilySavedData WHERE userId = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, userId);
      }
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }
}
