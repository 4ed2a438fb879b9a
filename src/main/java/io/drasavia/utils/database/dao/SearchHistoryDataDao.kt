/*
 * Records search keywords for each user and language and returns the ten newest. insertOrUpdate
 * adds a keyword or refreshes its row, and limitData trims the table so that only recent keywords
 * stay.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.SearchHistoryData

@Dao
interface SearchHistoryDataDao {
    @Query("SELECT * FROM searchHistoryData")
    fun getAll(): List<SearchHistoryData>

    @Insert
    fun insertAll(vararg searchHistoryData: SearchHistoryData)

    @Delete
    fun delete(searchHistoryData: SearchHistoryData)

    /**
     * Overwrites a conflicting row in one statement, unlike insertOrUpdate, which keeps the row
     * and updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(searchHistoryData: SearchHistoryData)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(searchHistoryData: SearchHistoryData): Long

    @Update
    fun update(searchHistoryData: SearchHistoryData)

    /**
     * -1 from insertIgnore means the keyword row already exists, so it is updated instead. The
     * transaction keeps both steps together.
     */
    @Transaction
    fun insertOrUpdate(searchHistoryData: SearchHistoryData) {
        if (insertIgnore(searchHistoryData) == -1L) {
            update(searchHistoryData)
        }
    }

    /**
     * Newest first, at most 10 keywords. The default arguments are read from the preferences at
     * each call, so they follow the current user and locale.
     */
    @Query("SELECT keyword FROM SearchHistoryData WHERE userId = :userId AND language = :language order by time desc LIMIT 10")
    fun getSearchHistory(
        userId: String = UserPreference.userId,
        language: String = AppPreference.localeLanguageCode
    ): List<String>

    /**
     * Clears the history of every user and language, not only the current one.
     */
    @Query("DELETE from searchhistorydata")
    fun deleteAll()

    /**
     * Keeps the keywords found in the count newest rows across all users and languages and deletes
     * every other row. Example: with count 10 and 15 rows, the 5 oldest go unless their keyword
     * also appears among the newest 10. With count 0 the subquery is empty, so every row is
     * deleted.
     */
    @Query("DELETE FROM searchhistorydata WHERE keyword NOT IN (SELECT keyword FROM searchhistorydata order by time desc LIMIT :count)")
    fun limitData(count: Int = 10)
}
