/*
 * Keeps unsent comment drafts, one per user, content type, content ID, chapter and language.
 * insert overwrites the previous draft for the same key, selectComment reads it back, and the
 * delete methods remove a single draft or every draft of a user.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.drasavia.utils.database.entity.CommentTemporarilySavedData

@Dao
interface CommentTemporarilySavedDataDao {

    /**
     * REPLACE means saving again for the same key keeps only the latest draft.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(commentData: CommentTemporarilySavedData)

    /**
     * Not a suspend function, so it blocks. Room rejects it on the main thread because the builder
     * does not allow main-thread queries.
     */
    @Query("DELETE FROM CommentTemporarilySavedData WHERE userId = :userId")
    fun deleteForUserId(userId: String)

    @Query("DELETE FROM CommentTemporarilySavedData WHERE userId = :userId AND contentId = :contentId AND chapterId = :chapterId AND contentType = :contentType AND language = :language")
    suspend fun delete(
        userId: String,
        contentType: String,
        contentId: Int,
        chapterId: Int,
        language: String
    )

    /**
     * Returns null when no draft is saved for this exact combination.
     */
    @Query("SELECT comment FROM CommentTemporarilySavedData WHERE userId = :userId AND contentType = :contentType AND contentId = :contentId AND chapterId = :chapterId AND language = :language")
    suspend fun selectComment(
        userId: String,
        contentType: String,
        contentId: Int,
        chapterId: Int,
        language: String
    ): String?

}
