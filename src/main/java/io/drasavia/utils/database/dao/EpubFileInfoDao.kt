/*
 * Adds or replaces EPUB file records and removes them by file path.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.drasavia.utils.database.entity.EpubFileInfoData

@Dao
interface EpubFileInfoDao {

    /**
     * Replaces any row whose key conflicts with the new item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(epubInfoItem: EpubFileInfoData)

    @Query("DELETE FROM EpubFileInfoData WHERE pathFile = :pathFile")
    fun delete(pathFile: String)

}
