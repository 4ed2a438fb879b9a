/*
 * Room row recording a title and the latest chapter's publish date for each user, comic and
 * language.
 */
package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * Storing the Date column requires a Room type converter registered on the database.
 */
@Entity(primaryKeys = ["userId", "comicId", "language"])
data class LibraryData(
    var userId: String,
    var comicId: Int,
    var language: String,
    @ColumnInfo(name = "title")
    var title: String,
    @ColumnInfo(name = "lastChapterPublishedAt")
    var lastChapterPublishedAt: Date
)
