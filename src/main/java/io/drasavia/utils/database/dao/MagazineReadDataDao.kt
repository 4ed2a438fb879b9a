/*
 * Stores and reads magazine reading state for each user, content type, content ID, chapter and
 * language. Writes go through insertOrUpdate, which tries an IGNORE insert and updates the row
 * only when it already exists, inside one transaction. The suspend selects return null when
 * nothing is saved yet.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.drasavia.utils.database.entity.MagazineReadData

@Dao
interface MagazineReadDataDao {
    @Query("SELECT * FROM MagazineReadData")
    fun getAll(): List<MagazineReadData>

    /**
     * Default ABORT strategy: a duplicate key throws and rolls back the whole batch.
     */
    @Insert
    fun insertAll(vararg magazineReadData: MagazineReadData)

    @Delete
    fun delete(magazineReadData: MagazineReadData)

    /**
     * Returns the new row ID, or -1 when a row with the same key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(magazineReadData: MagazineReadData): Long

    @Update
    fun update(magazineReadData: MagazineReadData)

    @Transaction
    fun insertOrUpdate(magazineReadData: MagazineReadData) {
        if (insertIgnore(magazineReadData) == -1L) {
            update(magazineReadData)
        }
    }

    /**
     * All five key parts must match. A null result means the chapter has no saved state.
     */
    @Query("SELECT readComplete FROM MagazineReadData WHERE userId = :userId AND contentType = :contentType AND contentId = :contentId AND chapterId = :chapterId AND language = :language")
    suspend fun selectReadComplete(
        userId: String,
        contentType: String,
        contentId: Int,
        chapterId: Int,
        language: String
    ): Boolean?

    @Query("SELECT page FROM MagazineReadData WHERE userId = :userId AND contentType = :contentType AND contentId = :contentId AND chapterId = :chapterId AND language = :language")
    suspend fun selectPage(
        userId: String,
        contentType: String,
        contentId: Int,
        chapterId: Int,
        language: String
    ): Int?

}
