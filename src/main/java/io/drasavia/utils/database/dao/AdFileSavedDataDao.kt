/*
 * Room DAO for cached ad file rows, each found by id, placement and language. Callers list rows
 * per placement and language, or by download age, and prune them by age or play results.
 * insertOrUpdate looks the row up under the current app language from AppPreference. If there is
 * no row, it inserts one. If there is, it first copies the stored play and download state onto the
 * incoming object and then updates the row.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.database.entity.AdFileSavedData

@Dao
interface AdFileSavedDataDao {

    /**
     * With IGNORE, a row that conflicts is skipped, and Room returns -1 in place of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(adFileSavedData: AdFileSavedData): Long

    @Update
    fun updateAdFile(adFileSavedData: AdFileSavedData): Int

    /**
     * Ascending lastPlayedTime puts the rows played longest ago first.
     */
    @Query("SELECT * FROM AdFileSavedData WHERE placement = :placement AND language = :language ORDER BY lastPlayedTime asc")
    fun selectAdFileList(placement: String, language: String) : List<AdFileSavedData>

    /**
     * strftime('%s') gives seconds and is multiplied by 1000, so fileDownLoadTime is compared as
     * epoch milliseconds; rows downloaded more than 10 days ago match.
     */
    @Query("SELECT * FROM AdFileSavedData WHERE fileDownLoadTime < (1000 * strftime('%s', datetime('now', '-10 day')))")
    fun selectAdFileListForDate() : List<AdFileSavedData>

    @Query("SELECT * FROM AdFileSavedData WHERE id = :id AND placement = :placement AND language = :language")
    fun selectAdFileForId(id : Int, placement: String, language: String): AdFileSavedData?

    @Query("SELECT * FROM AdFileSavedData WHERE id = :id")
    fun selectAdFileForId2(id : Int = 24): AdFileSavedData

    @Query("SELECT * FROM AdFileSavedData WHERE language = :language ORDER BY fileDownLoadTime desc LIMIT 1")
    fun selectAdFile(language: String): AdFileSavedData

    @Query("DELETE FROM AdFileSavedData")
    fun deleteAll()

    @Query("DELETE FROM AdFileSavedData WHERE id = :id AND language = :language")
    fun delete(id : Int, language: String)

    /**
     * Removes only rows that are older than 7 days and were also never played.
     */
    @Query("DELETE FROM AdFileSavedData WHERE fileDownLoadTime < (1000 * strftime('%s', datetime('now', '-7 day'))) AND playCount = 0")
    fun deleteForDate()

    /**
     * OR means a row goes if it is unplayed or if its play failed, whatever its age.
     */
    @Query("DELETE FROM AdFileSavedData WHERE playCount = 0 OR playSuccess = 0")
    fun deleteAllForPlayCount()

    // An existing row keeps its play count and download state; play success too when ignoreErrorFile is set.
    @Transaction
    suspend fun insertOrUpdate(adFileSavedData: AdFileSavedData, ignoreErrorFile: Boolean = false) {

        // Language comes from AppPreference.languageCode, not from the passed object, so the
        // lookup follows the app's current language.
        val existing = selectAdFileForId(adFileSavedData.id, adFileSavedData.placement, AppPreference.languageCode)

        if (existing == null) {
            insert(adFileSavedData)
        } else {
            // These assignments change the caller's object before updateAdFile, so the caller also
            // sees the stored values.
            adFileSavedData.playCount = existing.playCount
            adFileSavedData.fileDownLoadTime = existing.fileDownLoadTime
            adFileSavedData.downLoadComplete = existing.downLoadComplete
            if (ignoreErrorFile) {
                adFileSavedData.playSuccess = existing.playSuccess
            }
            updateAdFile(adFileSavedData)

        }
    }

}
