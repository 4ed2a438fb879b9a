/*
 * Room row holding one unsent comment's text for each combination of user, content type, content,
 * chapter and language.
 */
package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.applovin.impl.adview.t
import io.drasavia.preferences.UserPreference

/**
 * The userId default is read from UserPreference each time an instance is built without one.
 */
@Entity(primaryKeys = ["userId", "contentType", "contentId", "chapterId", "language"])
data class CommentTemporarilySavedData(
    var userId: String = UserPreference.userId,
    var contentType: String,
    var contentId: Int,
    var chapterId: Int,
    var language: String,
    @ColumnInfo(name = "comment")
    var comment: String,
    @ColumnInfo
    var time: Long = t.c()
)
