/*
 * Stores and reads the comic reading state for each user, comic, chapter and language. Writes
 * usually go through insertOrUpdate, which tries insertIgnore and falls back to update inside one
 * transaction. The suspend selects return null when no row exists yet.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.drasavia.utils.database.entity.ComicReadData

@Dao
interface ComicReadDataDao {
    @Query("SELECT * FROM comicReadData")
    fun getAll(): List<ComicReadData>

    /**
     * Uses the default ABORT strategy, so a duplicate key throws and the whole call is rolled
     * back.
     */
    @Insert
    fun insertAll(vararg comicReadData: ComicReadData)

    @Delete
    fun delete(comicReadData: ComicReadData)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(comicReadData: ComicReadData): Long

    @Update
    fun update(comicReadData: ComicReadData)

    @Transaction
    fun insertOrUpdate(comicReadData: ComicReadData) {
        if (insertIgnore(comicReadData) == -1L) {
            update(comicReadData)
        }
    }

    /**
     * Returns null when the chapter has never been saved, so callers can choose their own start
     * position.
     */
    @Query("SELECT scrollPosition FROM ComicReadData WHERE userId = :userId AND comicId = :comicId AND chapterId = :chapterId AND language = :language")
    suspend fun selectScrollPosition(userId: String, comicId: Int, chapterId: Int, language: String): Float?

    @Query("SELECT readComplete FROM ComicReadData WHERE userId = :userId AND comicId = :comicId AND chapterId = :chapterId AND language = :language")
    suspend fun selectReadComplete(userId: String, comicId: Int, chapterId: Int, language: String): Boolean?
}
