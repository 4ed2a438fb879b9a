/*
 * Room DAO for SNS event rows, each matched by userId, deviceUid, language and ver. insertOrUpdate
 * looks for a match under the current app language, inserts when none exists and otherwise
 * updates. deleteForDate drops events whose time, in epoch milliseconds, is more than one day old.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.database.entity.DrasaviaSnsEvent

@Dao
interface DrasaviaSnsEventDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(drasaviaSnsEvent: DrasaviaSnsEvent): Long

    @Update
    fun updateAdFile(drasaviaSnsEvent: DrasaviaSnsEvent): Int

    @Query("SELECT * FROM DrasaviaSnsEvent WHERE userId = :userId AND deviceUid = :deviceUid AND language = :language AND ver = :ver")
    fun selectAdFile(userId: String, deviceUid: String, language: String, ver: Int): DrasaviaSnsEvent?

    @Query("DELETE FROM DrasaviaSnsEvent WHERE time < (1000 * strftime('%s', datetime('now', '-1 day')))")
    fun deleteForDate()

    @Transaction
    suspend fun insertOrUpdate(drasaviaSnsEvent: DrasaviaSnsEvent) {

        // Language is taken from AppPreference.languageCode, not from the event itself.
        val existing = selectAdFile(
            drasaviaSnsEvent.userId, drasaviaSnsEvent.deviceUid, AppPreference.languageCode
            ,drasaviaSnsEvent.ver
        )

        if (existing == null) {
            insert(drasaviaSnsEvent)
        } else {
            // No stored fields are carried over, so the incoming event replaces the row matched by
            // its primary key in full.
            updateAdFile(drasaviaSnsEvent)
        }
    }

}
