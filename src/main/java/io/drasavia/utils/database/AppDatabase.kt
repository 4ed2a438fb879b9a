/*
 * Declares the app's single Room database, which holds the ten listed entity tables and hands out
 * one DAO for each. Callers get it through getInstance, which builds the database on first use and
 * reuses that instance afterwards. Date columns are stored through Converters. Because migration
 * falls back to destroying the database, a schema change wipes all stored data.
 */
package io.drasavia.utils.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.drasavia.utils.database.dao.AdFileSavedDataDao
import io.drasavia.utils.database.dao.BooksDao
import io.drasavia.utils.database.dao.ComicReadDataDao
import io.drasavia.utils.database.dao.DrasaviaSnsEventDao
import io.drasavia.utils.database.dao.CommentTemporarilySavedDataDao
import io.drasavia.utils.database.dao.EpubFileInfoDao
import io.drasavia.utils.database.dao.LibraryUpdateDao
import io.drasavia.utils.database.dao.MagazineReadDataDao
import io.drasavia.utils.database.dao.SearchHistoryDataDao
import io.drasavia.utils.database.dao.UpdateLibraryUpdateDao
import io.drasavia.utils.database.entity.AdFileSavedData
import io.drasavia.utils.database.entity.Book
import io.drasavia.utils.database.entity.ComicReadData
import io.drasavia.utils.database.entity.DrasaviaSnsEvent
import io.drasavia.utils.database.entity.CommentTemporarilySavedData
import io.drasavia.utils.database.entity.EpubFileInfoData
import io.drasavia.utils.database.entity.LibraryData
import io.drasavia.utils.database.entity.MagazineReadData
import io.drasavia.utils.database.entity.SearchHistoryData
import io.drasavia.utils.database.entity.UpdateLibraryData

/**
 * Changing any entity needs a higher version. Without a matching Migration,
 * fallbackToDestructiveMigration then drops and recreates every table, so reading progress, drafts
 * and history are all lost on upgrade.
 */
@Database(
    entities = arrayOf(
        ComicReadData::class,
        MagazineReadData::class,
        SearchHistoryData::class,
        LibraryData::class,
        UpdateLibraryData::class,
        EpubFileInfoData::class,
        CommentTemporarilySavedData::class,
        Book::class,
        AdFileSavedData::class,
        DrasaviaSnsEvent::class,
    ), version = 24, exportSchema = false
)
/**
 * Registers Converters for every entity and DAO in this database, so Date fields map to Long
 * columns.
 */
@TypeConverters(
    Converters::class,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun comicReadDataDao(): ComicReadDataDao
    abstract fun magazineReadData(): MagazineReadDataDao
    abstract fun searchHistoryDataDao(): SearchHistoryDataDao
    abstract fun libraryUpdateDao(): LibraryUpdateDao
    abstract fun updateLibraryUpdateDao(): UpdateLibraryUpdateDao
    abstract fun epubFileInfo(): EpubFileInfoDao
    abstract fun CommentTemporarilySavedDataDao(): CommentTemporarilySavedDataDao
    abstract fun booksDao(): BooksDao
    abstract fun adFileSavedDataDao(): AdFileSavedDataDao
    abstract fun DrasaviaSnsEventDao(): DrasaviaSnsEventDao

    companion object {
        /**
         * Name of the SQLite file that Room opens under the app's database directory.
         */
        const val dbName = "basic-db"
        /**
         * Holds the one built instance, shared by every later getInstance call.
         */
        private var sInstance: AppDatabase? = null

        /**
         * Builds the database lazily on first call. Later calls ignore context and return the
         * cached instance.
         */
        fun getInstance(context: Context): AppDatabase {
            if (sInstance == null) {
                sInstance = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java, dbName
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
            // sInstance is a mutable property, so Kotlin cannot smart-cast it after the null
            // check; requireNotNull gives a non-null type.
            return requireNotNull(sInstance)
        }
    }
}
