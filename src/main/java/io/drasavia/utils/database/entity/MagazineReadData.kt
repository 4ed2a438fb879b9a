/*
 * Room row tracking reading position (chapter and page) and a completion flag for each user,
 * content type, content and language.
 */
package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * chapterId is not part of the key, so each content keeps only one chapter position.
 */
@Entity(primaryKeys = ["userId", "contentType", "contentId", "language"])
data class MagazineReadData(
    var userId: String,
    var contentType: String,
    var contentId: Int,
    var language: String,
    @ColumnInfo(name = "chapterId")
    var chapterId: Int,
    @ColumnInfo(name = "page")
    var page: Int,
    @ColumnInfo(name = "readComplete")
    var readComplete: Boolean = false
)
