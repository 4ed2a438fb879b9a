/*
 * Stores and reads per-user reading progress rows in the MagazineReadData table. The constructor
 * builds four statement adapters. Each adapter pairs an SQL string with a bind routine that maps
 * entity getters to positional parameters. The write methods hand those adapters a connection
 * opened in a write transaction on the shared database, while the read methods prepare their own
 * SELECT statements. Delete and update address a row by userId, contentType, contentId and
 * language, but the two single-value lookups also filter by chapterId. Booleans are stored as 1 or
 * 0, and null strings are bound as SQL NULL.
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

import io.drasavia.utils.database.entity.MagazineReadData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MagazineReadDataDao_Impl implements MagazineReadDataDao {

    // The one database that every method runs its work through; the adapters get a connection from
    // it on each call rather than holding one.
    private final RoomDatabase db;
    private final EntityInsertAdapter<MagazineReadData> insertAdapter;
    private final EntityInsertAdapter<MagazineReadData> insertIgnoreAdapter;
    private final EntityDeleteOrUpdateAdapter<MagazineReadData> deleteAdapter;
    private final EntityDeleteOrUpdateAdapter<MagazineReadData> updateAdapter;

    public MagazineReadDataDao_Impl(@NonNull RoomDatabase database) {
        db = database;
        // Plain insert: if a row conflicts with an existing one, the statement aborts and throws.
        // Because insertAll runs in a transaction, the whole batch is then rolled back rather than
        // partly written.
        insertAdapter = new EntityInsertAdapter<MagazineReadData>() {
            @NonNull
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `MagazineReadData` (`userId`,`contentType`,`contentId`,`language`,`chapterId`,`page`,`readComplete`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull MagazineReadData entity) {
                // Placeholder numbers follow the column list in the query: 1 userId, 2
                // contentType, 3 contentId, 4 language, 5 chapterId, 6 page, 7 readComplete.
                // Reordering either side shifts every value into the wrong column.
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
                if (entity.getLanguage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getLanguage());
                }
                statement.bindLong(5, entity.getChapterId());
                statement.bindLong(6, entity.getPage());
                // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll and
                // selectReadComplete turn any non-zero value back into true.
                final int _tmp = entity.getReadComplete() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        };
        // Same columns and bindings as insertAdapter, but a conflicting row is silently skipped,
        // which lets insertIgnore report whether anything was written.
        insertIgnoreAdapter = new EntityInsertAdapter<MagazineReadData>() {
            @NonNull
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `MagazineReadData` (`userId`,`contentType`,`contentId`,`language`,`chapterId`,`page`,`readComplete`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull MagazineReadData entity) {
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
                if (entity.getLanguage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getLanguage());
                }
                statement.bindLong(5, entity.getChapterId());
                statement.bindLong(6, entity.getPage());
                final int _tmp = entity.getReadComplete() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        };
        // Binds only the four key columns. A null string is bound as NULL, and since NULL = NULL
        // is not true in SQL, an entity with a null userId, contentType or language deletes
        // nothing.
        deleteAdapter = new EntityDeleteOrUpdateAdapter<MagazineReadData>() {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM `MagazineReadData` WHERE `userId` = ? AND `contentType` = ? AND `contentId` = ? AND `language` = ?";
            }

            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull MagazineReadData entity) {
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
                if (entity.getLanguage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getLanguage());
                }
            }
        };
        // Parameters 1 to 7 set every column and 8 to 11 repeat the key in the WHERE clause, both
        // taken from the same entity. An update can therefore only rewrite the non-key values of
        // the row whose key the entity already carries; changing a key field makes it match a
        // different row or none.
        updateAdapter = new EntityDeleteOrUpdateAdapter<MagazineReadData>() {
            @NonNull
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `MagazineReadData` SET `userId` = ?,`contentType` = ?,`contentId` = ?,`language` = ?,`chapterId` = ?,`page` = ?,`readComplete` = ? WHERE `userId` = ? AND `contentType` = ? AND `contentId` = ? AND `language` = ?";
            }

            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull MagazineReadData entity) {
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
                if (entity.getLanguage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getLanguage());
                }
                statement.bindLong(5, entity.getChapterId());
                statement.bindLong(6, entity.getPage());
                final int _tmp = entity.getReadComplete() ? 1 : 0;
                statement.bindLong(7, _tmp);
                if (entity.getUserId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getUserId());
                }
                if (entity.getContentType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getContentType());
                }
                statement.bindLong(10, entity.getContentId());
                if (entity.getLanguage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getLanguage());
                }
            }
        };
    }

    // No type converters are needed because every column maps to text, an integer, or a boolean
    // stored as an integer.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final MagazineReadData... models) {
        // The arguments mean read-only false and in-transaction true, so all entities in the
        // varargs array are inserted in one write transaction.
        DBUtil.performBlocking(db, false, true, (_connection) -> {
            this.insertAdapter.insert(_connection, models);
            return null;
        });
    }

    @Override
    public long insertIgnore(final MagazineReadData data) {
        // Returns the row id of the inserted row, or -1 when OR IGNORE skipped the row because of
        // a conflict.
        return DBUtil.performBlocking(db, false, true, (_connection) -> {
            return this.insertIgnoreAdapter.insertAndReturnId(_connection, data);
        });
    }

    @Override
    public void delete(final MagazineReadData data) {
        // Delete and update complete quietly when no row matches the key; the adapter's
        // affected-row count is not passed back to the caller.
        DBUtil.performBlocking(db, false, true, (_connection) -> {
            this.deleteAdapter.handle(_connection, data);
            return null;
        });
    }

    @Override
    public void update(final MagazineReadData data) {
        DBUtil.performBlocking(db, false, true, (_connection) -> {
            this.updateAdapter.handle(_connection, data);
            return null;
        });
    }

    @Override
    public void insertOrUpdate(final MagazineReadData data) {
        // The interface's default implementation runs inside this single write transaction, so its
        // steps commit together or are all rolled back if one throws. Unit.INSTANCE satisfies the
        // Kotlin block's return type.
        DBUtil.performBlocking(db, false, true, (_connection) -> {
            MagazineReadDataDao.super.insertOrUpdate(data);
            return Unit.INSTANCE;
        });
    }

    @Override
    public List<MagazineReadData> getAll() {
        // Runs read-only and outside a transaction; the statement is prepared and closed on the
        // same connection inside the block.
        return DBUtil.performBlocking(db, true, false, (_connection) -> {
            final String _sql = "SELECT * FROM MagazineReadData";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Column positions are looked up by name once before the loop, so the code does
                // not depend on the column order SELECT * yields. A missing column throws here,
                // before any row is read.
                final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
                final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentType");
                final int _columnIndexOfContentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentId");
                final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
                final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
                final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
                final int _columnIndexOfReadComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readComplete");
                final List<MagazineReadData> _result = new ArrayList<MagazineReadData>();
                while (_stmt.step()) {
                    final String _tmpUserId;
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                    }
                    final String _tmpContentType;
                    if (_stmt.isNull(_columnIndexOfContentType)) {
                        _tmpContentType = null;
                    } else {
                        _tmpContentType = _stmt.getText(_columnIndexOfContentType);
                    }
                    final int _tmpContentId;
                    // Integer columns are read as long and narrowed to int, so a stored value
                    // outside the int range would wrap.
                    _tmpContentId = (int) (_stmt.getLong(_columnIndexOfContentId));
                    final String _tmpLanguage;
                    if (_stmt.isNull(_columnIndexOfLanguage)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
                    }
                    final int _tmpChapterId;
                    _tmpChapterId = (int) (_stmt.getLong(_columnIndexOfChapterId));
                    final int _tmpPage;
                    _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
                    final boolean _tmpReadComplete;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfReadComplete));
                    _tmpReadComplete = _tmp != 0;
                    // Each row becomes a new entity; an empty table yields an empty list, not
                    // null.
                    final MagazineReadData _item = new MagazineReadData(_tmpUserId, _tmpContentType, _tmpContentId, _tmpLanguage, _tmpChapterId, _tmpPage, _tmpReadComplete);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // The Continuation parameter and Object return make this a suspending lookup:
    // performSuspending runs the query and resumes the caller with the Boolean.
    @Override
    public Object selectReadComplete(final String userId, final String contentType,
            final int contentId, final int chapterId, final String language,
            Continuation<? super Boolean> $completion) {
        final String _sql = "SELECT readComplete FROM MagazineReadData WHERE userId = ? AND contentType = ? AND contentId = ? AND chapterId = ? AND language = ?";
        return DBUtil.performSuspending(db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Parameters follow the WHERE clause order, which puts chapterId (4) before
                // language (5), unlike the column order in the insert statements.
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

                final Boolean _result;
                // Only the first matching row is read. No row and a NULL column both give null, so
                // callers cannot tell them apart; a stored 1 gives TRUE and a stored 0 gives
                // FALSE.
                if (_stmt.step()) {
                    final Integer _tmp;
                    if (_stmt.isNull(0)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(0));
                    }
                    if (_tmp == null) {
                        _result = null;
                    } else {
                        _result = _tmp != 0;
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
    public Object selectPage(final String userId, final String contentType, final int contentId,
            final int chapterId, final String language,
            Continuation<? super Integer> $completion) {
        // Uses the same five-value filter as selectReadComplete, so the two lookups address the
        // same row for the same arguments.
        final String _sql = "SELECT page FROM MagazineReadData WHERE userId = ? AND contentType = ? AND contentId = ? AND chapterId = ? AND language = ?";
        return DBUtil.performSuspending(db, true, false, (_connection) -> {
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

                final Integer _result;
                // Returns the stored page of the first match, for example 12 for a row saved with
                // page 12, or null when no row matches or the column is NULL.
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null;
                    } else {
                        _result = (int) (_stmt.getLong(0));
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
}
