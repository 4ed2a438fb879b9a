/*
 * Manages a user's library rows for each language. insertAll upserts them, and the three delete
 * queries clear a single comic, one language, or everything for that user.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.drasavia.utils.database.entity.LibraryData

@Dao
interface LibraryUpdateDao {
    @Query("SELECT * FROM libraryData WHERE userId = :userId AND language = :language")
    fun getAll(userId: String, language: String): List<LibraryData>

    /**
     * REPLACE lets a refreshed list overwrite existing rows without deleting them first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(libraryDataItems: List<LibraryData>)

    @Query("DELETE FROM libraryData WHERE userId = :userId AND comicId = :comicId AND language = :language ")
    fun deleteData(userId: String, comicId: Int, language: String)

    /**
     * Removes only the given language and leaves the user's rows in other languages in place.
     */
    @Query("DELETE FROM libraryData WHERE userId = :userId AND language = :language")
    fun deleteAllByLanguage(userId: String, language: String)

    @Query("DELETE FROM libraryData WHERE userId = :userId")
    fun deleteAll(userId: String)
}
