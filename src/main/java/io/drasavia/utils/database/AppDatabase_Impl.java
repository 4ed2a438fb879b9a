/*
 * Backs an SQLite database of ten tables through the Room library. It supplies the statements that
 * create and drop those tables, a check that compares each table on disk with the expected layout,
 * an invalidation tracker over the same tables, and ten data-access objects that are built on
 * first use. Room calls createOpenDelegate when the database is opened; the returned delegate
 * creates tables on a fresh file, runs the pre-migration hook before upgrades, validates the
 * schema and starts change tracking on each open. The ten table names appear in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding or
 * renaming a table means changing all five places together with the identity hash. The data-access
 * getters pass this instance to each DAO and cache the result in volatile fields.
 */
package io.drasavia.utils.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import io.drasavia.utils.database.dao.AdFileSavedDataDao;
import io.drasavia.utils.database.dao.AdFileSavedDataDao_Impl;
import io.drasavia.utils.database.dao.BooksDao;
import io.drasavia.utils.database.dao.BooksDao_Impl;
import io.drasavia.utils.database.dao.ComicReadDataDao;
import io.drasavia.utils.database.dao.ComicReadDataDao_Impl;
import io.drasavia.utils.database.dao.DrasaviaSnsEventDao;
import io.drasavia.utils.database.dao.DrasaviaSnsEventDao_Impl;
import io.drasavia.utils.database.dao.CommentTemporarilySavedDataDao;
import io.drasavia.utils.database.dao.CommentTemporarilySavedDataDao_Impl;
import io.drasavia.utils.database.dao.EpubFileInfoDao;
import io.drasavia.utils.database.dao.EpubFileInfoDao_Impl;
import io.drasavia.utils.database.dao.LibraryUpdateDao;
import io.drasavia.utils.database.dao.LibraryUpdateDao_Impl;
import io.drasavia.utils.database.dao.MagazineReadDataDao;
import io.drasavia.utils.database.dao.MagazineReadDataDao_Impl;
import io.drasavia.utils.database.dao.SearchHistoryDataDao;
import io.drasavia.utils.database.dao.SearchHistoryDataDao_Impl;
import io.drasavia.utils.database.dao.UpdateLibraryUpdateDao;
import io.drasavia.utils.database.dao.UpdateLibraryUpdateDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of AppDatabase that implements its abstract DAO getters and the Room hooks
 * below; the suppressed warnings cover unchecked generic use and calls to deprecated members.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached data-access objects, one per getter below. Each starts null and is set once under the
  // instance lock. Because the field is volatile, a thread that reads it without the lock sees a
  // fully built object rather than a partly constructed one.
  private volatile ComicReadDataDao _comicReadDataDao;

  private volatile MagazineReadDataDao _magazineReadDataDao;

  private volatile SearchHistoryDataDao _searchHistoryDataDao;

  private volatile LibraryUpdateDao _libraryUpdateDao;

  private volatile UpdateLibraryUpdateDao _updateLibraryUpdateDao;

  private volatile EpubFileInfoDao _epubFileInfoDao;

  private volatile CommentTemporarilySavedDataDao _commentTemporarilySavedDataDao;

  private volatile BooksDao _booksDao;

  private volatile AdFileSavedDataDao _adFileSavedDataDao;

  private volatile DrasaviaSnsEventDao _drasaviaSnsEventDao;

  // Builds the callbacks Room uses to create, upgrade, validate and open the physical database.
  // The anonymous delegate keeps no fields of its own and works only through the connection it is
  // handed.
  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Version 24 is the schema version that Room compares with the version stored in the file to
    // decide whether migrations must run. The first string is the identity hash of this schema,
    // and createAllTables writes it into room_master_table. The second is the legacy identity
    // hash. Both travel with the table definitions below, so a change to any table definition has
    // to be matched here.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(24, "eae0d60d365ecf6ca0e8afc865fec24e", "3a2aef752def5c3f3e31588253a50be6") {
      // Creates every table on a new or wiped database. Each statement uses IF NOT EXISTS, so a
      // table that is already present is left as it is instead of raising an error.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The key has four columns, giving one reading row per user, comic, chapter and language.
        // Saving progress for the same chapter in another language adds a row, while saving it
        // again in the same language collides with the stored row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ComicReadData` (`userId` TEXT NOT NULL, `comicId` INTEGER NOT NULL, `language` TEXT NOT NULL, `chapterId` INTEGER NOT NULL, `scrollPosition` REAL NOT NULL, `readComplete` INTEGER NOT NULL, PRIMARY KEY(`userId`, `comicId`, `chapterId`, `language`))");
        // Unlike ComicReadData, chapterId is not part of the key. Each user therefore keeps at
        // most one row per content type, content id and language, and chapterId and page hold only
        // the latest position written.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MagazineReadData` (`userId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `language` TEXT NOT NULL, `chapterId` INTEGER NOT NULL, `page` INTEGER NOT NULL, `readComplete` INTEGER NOT NULL, PRIMARY KEY(`userId`, `contentType`, `contentId`, `language`))");
        // The key is keyword alone, so a keyword can exist in only one row whatever its userid or
        // language. A second user who saves the same keyword collides with the first user's row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SearchHistoryData` (`keyword` TEXT NOT NULL, `userid` TEXT NOT NULL, `time` INTEGER NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`keyword`))");
        // One row per user, comic and language. Every column is NOT NULL, so title and
        // lastChapterPublishedAt must always be supplied on insert.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LibraryData` (`userId` TEXT NOT NULL, `comicId` INTEGER NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `lastChapterPublishedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `comicId`, `language`))");
        // Same value columns as LibraryData, but keyed by contentType and contentId instead of
        // comicId. The same numeric id can therefore appear once for each content type.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UpdateLibraryData` (`userId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `lastChapterPublishedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `contentType`, `contentId`, `language`))");
        // Keyed by pathFile, so each file path holds exactly one expiry value.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EpubFileInfoData` (`pathFile` TEXT NOT NULL, `expirationTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`pathFile`))");
        // The key has five columns, so a draft comment is kept per user, content type, content id,
        // chapter and language. Drafts for different chapters of the same content do not overwrite
        // each other.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CommentTemporarilySavedData` (`userId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `language` TEXT NOT NULL, `comment` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`userId`, `contentType`, `contentId`, `chapterId`, `language`))");
        // The only table with nullable columns (CREATION_DATE, AUTHOR and PROGRESSION) and the
        // only one with a column default. When an insert omits CREATION_DATE, SQLite fills it with
        // CURRENT_TIMESTAMP. Rows are keyed by contentId and chapterId.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BOOKS` (`contentId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `CREATION_DATE` INTEGER DEFAULT CURRENT_TIMESTAMP, `HREF` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `AUTHOR` TEXT, `IDENTIFIER` TEXT NOT NULL, `PROGRESSION` TEXT, `EXTENSION` TEXT NOT NULL, PRIMARY KEY(`contentId`, `chapterId`))");
        // Thirty columns with a three-part key of id, placement and language. indexno is stored
        // but is not part of the key, so two rows may share an indexno, while a repeated
        // combination of id, placement and language collides.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AdFileSavedData` (`indexno` INTEGER NOT NULL, `id` INTEGER NOT NULL, `placement` TEXT NOT NULL, `adType` TEXT NOT NULL, `url` TEXT NOT NULL, `fileName` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `label` TEXT NOT NULL, `urlScheme` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `skipable` INTEGER NOT NULL, `muteable` INTEGER NOT NULL, `endCardUrl` TEXT NOT NULL, `endCardName` TEXT NOT NULL, `endCardwidth` INTEGER NOT NULL, `endCardheight` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `language` TEXT NOT NULL, `freequencyCap` INTEGER NOT NULL, `lastPlayedSite` TEXT NOT NULL, `lastPlayedTime` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `expireAt` INTEGER NOT NULL, `playSuccess` INTEGER NOT NULL, `downLoadComplete` INTEGER NOT NULL, `downLoading` INTEGER NOT NULL, `downFailed` INTEGER NOT NULL, `fileDownLoadTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `placement`, `language`))");
        // One row per pair of userId and deviceUid. A later write for the same pair collides with
        // the stored row whatever its language, ver or time.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DrasaviaSnsEvent` (`userId` TEXT NOT NULL, `deviceUid` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `language` TEXT NOT NULL, `ver` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`userId`, `deviceUid`))");
        // Bookkeeping table that holds the schema identity, so a later open can tell whether the
        // file was built for this schema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id combined with INSERT OR REPLACE keeps this table to a single row:
        // recreating the tables rewrites that row instead of adding another. The hash literal must
        // equal the first hash passed to the delegate.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eae0d60d365ecf6ca0e8afc865fec24e')");
      }

      // Removes the ten data tables but leaves room_master_table in place. IF EXISTS keeps each
      // statement from failing when a table was never created.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ComicReadData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MagazineReadData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SearchHistoryData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LibraryData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UpdateLibraryData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EpubFileInfoData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CommentTemporarilySavedData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BOOKS`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AdFileSavedData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DrasaviaSnsEvent`");
      }

      // No extra work runs after the tables are first made; table creation itself happens in
      // createAllTables.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Initialises change tracking on the connection at every open, after any creation or
      // migration, so DAO queries that observe these tables learn of writes to them.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      // Runs before any migration. It removes the triggers that keep full-text-search tables in
      // sync, so that migration statements do not fire them. None of the tables defined here is a
      // full-text table.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // No work is done after migrations finish.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the tables in a fixed order and stops at the first one whose layout differs,
      // returning a failed result whose message shows the expected and found layouts. Tables after
      // the failing one are not checked. Success is returned only when all ten match.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected columns for ComicReadData. The fourth Column argument is the column's position
        // in the primary key, or 0 for a column outside the key. Positions follow the PRIMARY KEY
        // clause, not the declaration order: with key (userId, comicId, chapterId, language),
        // language gets 4 and chapterId gets 3, even though language is declared first.
        final HashMap<String, TableInfo.Column> _columnsComicReadData = new HashMap<String, TableInfo.Column>(6);
        _columnsComicReadData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReadData.put("comicId", new TableInfo.Column("comicId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReadData.put("language", new TableInfo.Column("language", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReadData.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReadData.put("scrollPosition", new TableInfo.Column("scrollPosition", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReadData.put("readComplete", new TableInfo.Column("readComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected layout declares no foreign keys and no indices for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysComicReadData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComicReadData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComicReadData = new TableInfo("ComicReadData", _columnsComicReadData, _foreignKeysComicReadData, _indicesComicReadData);
        // Reads the live layout of the table from the connection. A table that is missing from the
        // file reads back with no columns, so it does not match.
        final TableInfo _existingComicReadData = TableInfo.read(connection, "ComicReadData");
        // A difference in any compared column attribute, such as type, nullability or key
        // position, makes equals false and ends validation here.
        if (!_infoComicReadData.equals(_existingComicReadData)) {
          // The message names the table and its entity class, then prints the expected layout
          // followed by the one found on disk.
          return new RoomOpenDelegate.ValidationResult(false, "ComicReadData(io.drasavia.utils.database.entity.ComicReadData).\n"
                  + " Expected:\n" + _infoComicReadData + "\n"
                  + " Found:\n" + _existingComicReadData);
        }
        // chapterId, page and readComplete all have position 0, matching the four-column key that
        // leaves them out.
        final HashMap<String, TableInfo.Column> _columnsMagazineReadData = new HashMap<String, TableInfo.Column>(7);
        _columnsMagazineReadData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("language", new TableInfo.Column("language", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("readComplete", new TableInfo.Column("readComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMagazineReadData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMagazineReadData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMagazineReadData = new TableInfo("MagazineReadData", _columnsMagazineReadData, _foreignKeysMagazineReadData, _indicesMagazineReadData);
        final TableInfo _existingMagazineReadData = TableInfo.read(connection, "MagazineReadData");
        if (!_infoMagazineReadData.equals(_existingMagazineReadData)) {
          return new RoomOpenDelegate.ValidationResult(false, "MagazineReadData(io.drasavia.utils.database.entity.MagazineReadData).\n"
                  + " Expected:\n" + _infoMagazineReadData + "\n"
                  + " Found:\n" + _existingMagazineReadData);
        }
        // Only keyword carries a key position; the other three columns are plain NOT NULL values.
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryData = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistoryData.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // This column is spelled userid, unlike userId in the other tables. The expected name must
        // match the CREATE statement exactly, or this table fails validation.
        _columnsSearchHistoryData.put("userid", new TableInfo.Column("userid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryData.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryData = new TableInfo("SearchHistoryData", _columnsSearchHistoryData, _foreignKeysSearchHistoryData, _indicesSearchHistoryData);
        final TableInfo _existingSearchHistoryData = TableInfo.read(connection, "SearchHistoryData");
        if (!_infoSearchHistoryData.equals(_existingSearchHistoryData)) {
          return new RoomOpenDelegate.ValidationResult(false, "SearchHistoryData(io.drasavia.utils.database.entity.SearchHistoryData).\n"
                  + " Expected:\n" + _infoSearchHistoryData + "\n"
                  + " Found:\n" + _existingSearchHistoryData);
        }
        // Key positions run userId 1, comicId 2, language 3, in the same order as the PRIMARY KEY
        // clause.
        final HashMap<String, TableInfo.Column> _columnsLibraryData = new HashMap<String, TableInfo.Column>(5);
        _columnsLibraryData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryData.put("comicId", new TableInfo.Column("comicId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryData.put("language", new TableInfo.Column("language", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryData.put("lastChapterPublishedAt", new TableInfo.Column("lastChapterPublishedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibraryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibraryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibraryData = new TableInfo("LibraryData", _columnsLibraryData, _foreignKeysLibraryData, _indicesLibraryData);
        final TableInfo _existingLibraryData = TableInfo.read(connection, "LibraryData");
        if (!_infoLibraryData.equals(_existingLibraryData)) {
          return new RoomOpenDelegate.ValidationResult(false, "LibraryData(io.drasavia.utils.database.entity.LibraryData).\n"
                  + " Expected:\n" + _infoLibraryData + "\n"
                  + " Found:\n" + _existingLibraryData);
        }
        // Mirrors LibraryData with contentType inserted at key position 2, which moves contentId
        // to 3 and language to 4.
        final HashMap<String, TableInfo.Column> _columnsUpdateLibraryData = new HashMap<String, TableInfo.Column>(6);
        _columnsUpdateLibraryData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLibraryData.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLibraryData.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLibraryData.put("language", new TableInfo.Column("language", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLibraryData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLibraryData.put("lastChapterPublishedAt", new TableInfo.Column("lastChapterPublishedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateLibraryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateLibraryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateLibraryData = new TableInfo("UpdateLibraryData", _columnsUpdateLibraryData, _foreignKeysUpdateLibraryData, _indicesUpdateLibraryData);
        final TableInfo _existingUpdateLibraryData = TableInfo.read(connection, "UpdateLibraryData");
        if (!_infoUpdateLibraryData.equals(_existingUpdateLibraryData)) {
          return new RoomOpenDelegate.ValidationResult(false, "UpdateLibraryData(io.drasavia.utils.database.entity.UpdateLibraryData).\n"
                  + " Expected:\n" + _infoUpdateLibraryData + "\n"
                  + " Found:\n" + _existingUpdateLibraryData);
        }
        // pathFile is the whole key, and expirationTimeMillis is the only non-key column.
        final HashMap<String, TableInfo.Column> _columnsEpubFileInfoData = new HashMap<String, TableInfo.Column>(2);
        _columnsEpubFileInfoData.put("pathFile", new TableInfo.Column("pathFile", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpubFileInfoData.put("expirationTimeMillis", new TableInfo.Column("expirationTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpubFileInfoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpubFileInfoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpubFileInfoData = new TableInfo("EpubFileInfoData", _columnsEpubFileInfoData, _foreignKeysEpubFileInfoData, _indicesEpubFileInfoData);
        final TableInfo _existingEpubFileInfoData = TableInfo.read(connection, "EpubFileInfoData");
        if (!_infoEpubFileInfoData.equals(_existingEpubFileInfoData)) {
          return new RoomOpenDelegate.ValidationResult(false, "EpubFileInfoData(io.drasavia.utils.database.entity.EpubFileInfoData).\n"
                  + " Expected:\n" + _infoEpubFileInfoData + "\n"
                  + " Found:\n" + _existingEpubFileInfoData);
        }
        // chapterId is key position 4 and language is 5 here, matching the five-column key in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsCommentTemporarilySavedData = new HashMap<String, TableInfo.Column>(7);
        _columnsCommentTemporarilySavedData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("language", new TableInfo.Column("language", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentTemporarilySavedData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentTemporarilySavedData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentTemporarilySavedData = new TableInfo("CommentTemporarilySavedData", _columnsCommentTemporarilySavedData, _foreignKeysCommentTemporarilySavedData, _indicesCommentTemporarilySavedData);
        final TableInfo _existingCommentTemporarilySavedData = TableInfo.read(connection, "CommentTemporarilySavedData");
        if (!_infoCommentTemporarilySavedData.equals(_existingCommentTemporarilySavedData)) {
          return new RoomOpenDelegate.ValidationResult(false, "CommentTemporarilySavedData(io.drasavia.utils.database.entity.CommentTemporarilySavedData).\n"
                  + " Expected:\n" + _infoCommentTemporarilySavedData + "\n"
                  + " Found:\n" + _existingCommentTemporarilySavedData);
        }
        // The map is sized for nine columns. contentId and chapterId are key positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsBOOKS = new HashMap<String, TableInfo.Column>(9);
        _columnsBOOKS.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // CREATION_DATE is the one expected column with notNull false and a default value. The
        // default is recorded as the text of the DEFAULT clause in the CREATE statement.
        _columnsBOOKS.put("CREATION_DATE", new TableInfo.Column("CREATION_DATE", "INTEGER", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("HREF", new TableInfo.Column("HREF", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // AUTHOR and PROGRESSION are nullable and have no default, so an insert may leave them
        // null.
        _columnsBOOKS.put("AUTHOR", new TableInfo.Column("AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("IDENTIFIER", new TableInfo.Column("IDENTIFIER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("PROGRESSION", new TableInfo.Column("PROGRESSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("EXTENSION", new TableInfo.Column("EXTENSION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBOOKS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBOOKS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBOOKS = new TableInfo("BOOKS", _columnsBOOKS, _foreignKeysBOOKS, _indicesBOOKS);
        final TableInfo _existingBOOKS = TableInfo.read(connection, "BOOKS");
        if (!_infoBOOKS.equals(_existingBOOKS)) {
          // The table is named BOOKS while the entity class is Book, so the message shows both
          // names.
          return new RoomOpenDelegate.ValidationResult(false, "BOOKS(io.drasavia.utils.database.entity.Book).\n"
                  + " Expected:\n" + _infoBOOKS + "\n"
                  + " Found:\n" + _existingBOOKS);
        }
        // The map is sized for thirty columns. Only id, placement and language carry key positions
        // 1 to 3; indexno is listed first but is not a key column.
        final HashMap<String, TableInfo.Column> _columnsAdFileSavedData = new HashMap<String, TableInfo.Column>(30);
        _columnsAdFileSavedData.put("indexno", new TableInfo.Column("indexno", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("placement", new TableInfo.Column("placement", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("adType", new TableInfo.Column("adType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("urlScheme", new TableInfo.Column("urlScheme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("skipable", new TableInfo.Column("skipable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("muteable", new TableInfo.Column("muteable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("endCardUrl", new TableInfo.Column("endCardUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("endCardName", new TableInfo.Column("endCardName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("endCardwidth", new TableInfo.Column("endCardwidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("endCardheight", new TableInfo.Column("endCardheight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // language sits far down the column list but is key position 3, because positions follow
        // the PRIMARY KEY clause.
        _columnsAdFileSavedData.put("language", new TableInfo.Column("language", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("freequencyCap", new TableInfo.Column("freequencyCap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("lastPlayedSite", new TableInfo.Column("lastPlayedSite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("lastPlayedTime", new TableInfo.Column("lastPlayedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("expireAt", new TableInfo.Column("expireAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("playSuccess", new TableInfo.Column("playSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("downLoadComplete", new TableInfo.Column("downLoadComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("downLoading", new TableInfo.Column("downLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("downFailed", new TableInfo.Column("downFailed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("fileDownLoadTime", new TableInfo.Column("fileDownLoadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdFileSavedData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdFileSavedData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdFileSavedData = new TableInfo("AdFileSavedData", _columnsAdFileSavedData, _foreignKeysAdFileSavedData, _indicesAdFileSavedData);
        final TableInfo _existingAdFileSavedData = TableInfo.read(connection, "AdFileSavedData");
        if (!_infoAdFileSavedData.equals(_existingAdFileSavedData)) {
          return new RoomOpenDelegate.ValidationResult(false, "AdFileSavedData(io.drasavia.utils.database.entity.AdFileSavedData).\n"
                  + " Expected:\n" + _infoAdFileSavedData + "\n"
                  + " Found:\n" + _existingAdFileSavedData);
        }
        // userId and deviceUid form the key at positions 1 and 2; the remaining four columns have
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsDrasaviaSnsEvent = new HashMap<String, TableInfo.Column>(6);
        _columnsDrasaviaSnsEvent.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrasaviaSnsEvent.put("deviceUid", new TableInfo.Column("deviceUid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrasaviaSnsEvent.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrasaviaSnsEvent.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrasaviaSnsEvent.put("ver", new TableInfo.Column("ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrasaviaSnsEvent.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrasaviaSnsEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrasaviaSnsEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrasaviaSnsEvent = new TableInfo("DrasaviaSnsEvent", _columnsDrasaviaSnsEvent, _foreignKeysDrasaviaSnsEvent, _indicesDrasaviaSnsEvent);
        final TableInfo _existingDrasaviaSnsEvent = TableInfo.read(connection, "DrasaviaSnsEvent");
        if (!_infoDrasaviaSnsEvent.equals(_existingDrasaviaSnsEvent)) {
          return new RoomOpenDelegate.ValidationResult(false, "DrasaviaSnsEvent(io.drasavia.utils.database.entity.DrasaviaSnsEvent).\n"
                  + " Expected:\n" + _infoDrasaviaSnsEvent + "\n"
                  + " Found:\n" + _existingDrasaviaSnsEvent);
        }
        // Reached only when every one of the ten tables matched its expected layout.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    // The delegate captures this database, so its onOpen call initialises the tracker that belongs
    // to this instance.
    return _openDelegate;
  }

  // Lists every table whose writes should notify observers. A table left out here would change
  // without notifying queries that watch it.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no database views, so both maps are empty and each
    // name below is tracked as itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    // The ten names here must match the table names used in createAllTables and clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ComicReadData","MagazineReadData","SearchHistoryData","LibraryData","UpdateLibraryData","EpubFileInfoData","CommentTemporarilySavedData","BOOKS","AdFileSavedData","DrasaviaSnsEvent");
  }

  // No automatic migrations are declared, so the incoming spec map is not read and the returned
  // list is empty.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns an empty set, because no automatic migration needs a spec class.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the type converter classes its implementation needs, taken from
  // each implementation's static getRequiredConverters. Room uses this map to check that the
  // required converters were registered with the database.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ComicReadDataDao.class, ComicReadDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MagazineReadDataDao.class, MagazineReadDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDataDao.class, SearchHistoryDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LibraryUpdateDao.class, LibraryUpdateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UpdateLibraryUpdateDao.class, UpdateLibraryUpdateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpubFileInfoDao.class, EpubFileInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommentTemporarilySavedDataDao.class, CommentTemporarilySavedDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BooksDao.class, BooksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdFileSavedDataDao.class, AdFileSavedDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrasaviaSnsEventDao.class, DrasaviaSnsEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on the fast path.
  // Otherwise the instance lock is taken and the field is tested again, so two threads that race
  // on the first call still build only one ComicReadDataDao_Impl. The other nine getters follow
  // the same pattern, each with its own field.
  @Override
  public ComicReadDataDao comicReadDataDao() {
    if (_comicReadDataDao != null) {
      return _comicReadDataDao;
    } else {
      synchronized(this) {
        if(_comicReadDataDao == null) {
          // The DAO is built with this database, so its queries run on this instance's connections
          // and its writes reach this instance's invalidation tracker.
          _comicReadDataDao = new ComicReadDataDao_Impl(this);
        }
        return _comicReadDataDao;
      }
    }
  }

  // The getter name magazineReadData has no Dao suffix. It must keep that spelling, because it
  // overrides the method declared in AppDatabase.
  @Override
  public MagazineReadDataDao magazineReadData() {
    if (_magazineReadDataDao != null) {
      return _magazineReadDataDao;
    } else {
      synchronized(this) {
        if(_magazineReadDataDao == null) {
          _magazineReadDataDao = new MagazineReadDataDao_Impl(this);
        }
        return _magazineReadDataDao;
      }
    }
  }

  @Override
  public SearchHistoryDataDao searchHistoryDataDao() {
    if (_searchHistoryDataDao != null) {
      return _searchHistoryDataDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDataDao == null) {
          _searchHistoryDataDao = new SearchHistoryDataDao_Impl(this);
        }
        return _searchHistoryDataDao;
      }
    }
  }

  @Override
  public LibraryUpdateDao libraryUpdateDao() {
    if (_libraryUpdateDao != null) {
      return _libraryUpdateDao;
    } else {
      synchronized(this) {
        if(_libraryUpdateDao == null) {
          _libraryUpdateDao = new LibraryUpdateDao_Impl(this);
        }
        return _libraryUpdateDao;
      }
    }
  }

  @Override
  public UpdateLibraryUpdateDao updateLibraryUpdateDao() {
    if (_updateLibraryUpdateDao != null) {
      return _updateLibraryUpdateDao;
    } else {
      synchronized(this) {
        if(_updateLibraryUpdateDao == null) {
          _updateLibraryUpdateDao = new UpdateLibraryUpdateDao_Impl(this);
        }
        return _updateLibraryUpdateDao;
      }
    }
  }

  // Like magazineReadData, the name epubFileInfo has to stay as spelled in order to match the
  // overridden declaration.
  @Override
  public EpubFileInfoDao epubFileInfo() {
    if (_epubFileInfoDao != null) {
      return _epubFileInfoDao;
    } else {
      synchronized(this) {
        if(_epubFileInfoDao == null) {
          _epubFileInfoDao = new EpubFileInfoDao_Impl(this);
        }
        return _epubFileInfoDao;
      }
    }
  }

  // This method name starts with a capital letter and equals its return type's name. It must keep
  // that spelling to keep overriding AppDatabase.
  @Override
  public CommentTemporarilySavedDataDao CommentTemporarilySavedDataDao() {
    if (_commentTemporarilySavedDataDao != null) {
      return _commentTemporarilySavedDataDao;
    } else {
      synchronized(this) {
        if(_commentTemporarilySavedDataDao == null) {
          _commentTemporarilySavedDataDao = new CommentTemporarilySavedDataDao_Impl(this);
        }
        return _commentTemporarilySavedDataDao;
      }
    }
  }

  @Override
  public BooksDao booksDao() {
    if (_booksDao != null) {
      return _booksDao;
    } else {
      synchronized(this) {
        if(_booksDao == null) {
          _booksDao = new BooksDao_Impl(this);
        }
        return _booksDao;
      }
    }
  }

  @Override
  public AdFileSavedDataDao adFileSavedDataDao() {
    if (_adFileSavedDataDao != null) {
      return _adFileSavedDataDao;
    } else {
      synchronized(this) {
        if(_adFileSavedDataDao == null) {
          _adFileSavedDataDao = new AdFileSavedDataDao_Impl(this);
        }
        return _adFileSavedDataDao;
      }
    }
  }

  // Also named with a leading capital to match the declaration it overrides.
  @Override
  public DrasaviaSnsEventDao DrasaviaSnsEventDao() {
    if (_drasaviaSnsEventDao != null) {
      return _drasaviaSnsEventDao;
    } else {
      synchronized(this) {
        if(_drasaviaSnsEventDao == null) {
          _drasaviaSnsEventDao = new DrasaviaSnsEventDao_Impl(this);
        }
        return _drasaviaSnsEventDao;
      }
    }
  }

  // Deletes every row from the ten data tables but keeps the tables themselves. The false argument
  // tells Room that no foreign keys need handling, which fits the empty foreign-key sets checked
  // in onValidateSchema.
  @Override
  public void clearAllTables() {
    super.performClear(false, "ComicReadData", "MagazineReadData", "SearchHistoryData", "LibraryData", "UpdateLibraryData", "EpubFileInfoData", "CommentTemporarilySavedData", "BOOKS", "AdFileSavedData", "DrasaviaSnsEvent");
  }
}
