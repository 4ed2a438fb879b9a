/*
 * Manages a user's update-library rows for each language. insertAll upserts them, and the delete
 * queries remove a single content item, one language, or all of the user's rows.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.drasavia.utils.database.entity.UpdateLibraryData

@Dao
interface UpdateLibraryUpdateDao {
    @Query("SELECT * FROM updateLibraryData WHERE userId = :userId AND language = :language")
    fun getAll(userId: String, language: String): List<UpdateLibraryData>

    /**
     * REPLACE overwrites rows with the same key, so a refreshed list can be written over the old
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(updateLibraryDataItems: List<UpdateLibraryData>)

    /**
     * Content type is part of the match, so the same content ID under another type is kept.
     */
    @Query("DELETE FROM updateLibraryData WHERE userId = :userId AND contentType = :contentType AND contentId = :contentId AND language = :language ")
    fun deleteData(userId: String, contentType: String, contentId: Int, language: String)

    @Query("DELETE FROM updateLibraryData WHERE userId = :userId AND language = :language")
    fun deleteAllByLanguage(userId: String, language: String)

    /**
     * Removes the user's rows in every language.
     */
    @Query("DELETE FROM updateLibraryData WHERE userId = :userId")
    fun deleteAll(userId: String)
}
