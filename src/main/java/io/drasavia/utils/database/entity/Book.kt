/*
 * Maps one chapter of a piece of content to a row of the Room table BOOKS, keyed by the pair
 * contentId and chapterId, with its column names kept as constants in the companion object. The
 * url and fileName getters have no backing field, so Room does not store them. Each call re-parses
 * href.
 */
package io.drasavia.utils.database.entity

import android.net.Uri
import android.os.Build
import androidx.room.ColumnInfo
import androidx.room.Entity
import java.net.URI
import java.nio.file.Paths

@Entity(tableName = "BOOKS", primaryKeys = ["contentId", "chapterId"])
data class Book(
    var contentId: Int,
    var chapterId: Int,
    
    @ColumnInfo(name = CREATION_DATE, defaultValue = "CURRENT_TIMESTAMP")
    val creation: Long? = null,
    
    
    @ColumnInfo(name = HREF)
    val href: String,
    
    
    @ColumnInfo(name = TITLE)
    val title: String,
    
    
    @ColumnInfo(name = AUTHOR)
    val author: String? = null,
    
    
    
    @ColumnInfo(name = IDENTIFIER)
    val identifier: String,
    
    
    @ColumnInfo(name = PROGRESSION)
    val progression: String? = null,
    
    
    @ColumnInfo(name = EXTENSION)
    val ext: String
    
) {
    companion object {
        const val TABLE_NAME = "BOOKS"
        const val CONTENTID = "CONTENTID"
        const val CHAPTERID = "CHAPTERID"
        const val CREATION_DATE = "CREATION_DATE"
        const val HREF = "HREF"
        const val TITLE = "TITLE"
        const val AUTHOR = "AUTHOR"
        const val IDENTIFIER = "IDENTIFIER"
        const val PROGRESSION = "PROGRESSION"
        const val EXTENSION = "EXTENSION"
    }
    
    val url: URI?
        get() {
            // URI(href) throws URISyntaxException when href is not valid URI syntax, so both
            // getters throw on such a value rather than returning null.
            val ftpUri = URI(href)
            if (ftpUri.isAbsolute && ftpUri.scheme?.isNotEmpty() != true) return null
            return ftpUri
        }
    
    val fileName: String?
        get() {
            val ftpUri = URI(href)
            return if (ftpUri.isAbsolute && ftpUri.scheme?.isNotEmpty() == true) {
                val uri = Uri.parse(href)
                uri.lastPathSegment
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Paths.get(href).fileName.toString()
            else {
                val uri = Uri.parse(href)
                uri.lastPathSegment
            }
        }
    
    
}
