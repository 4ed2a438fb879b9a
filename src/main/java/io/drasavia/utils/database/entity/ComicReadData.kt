/*
 * Keeps reading progress as a Room row in table ComicReadData, one per user, comic, chapter and
 * language, with scroll position and whether reading finished.
 */
package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["userId", "comicId", "chapterId", "language"])
data class ComicReadData(
    var userId: String,
    var comicId: Int,
    var language: String,
    @ColumnInfo(name = "chapterId")
    var chapterId: Int,
    @ColumnInfo(name = "scrollPosition")
    var scrollPosition: Float,
    @ColumnInfo(name = "readComplete")
    var readComplete: Boolean = false
)
