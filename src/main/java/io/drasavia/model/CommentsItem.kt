/*
 * Holds one comment with its author, reaction state, like count, and the content and chapter it
 * was posted on. Small helpers format the post time, add to the like count and classify the
 * moderation status. The companion builds a fixed sample instance.
 */
package io.drasavia.model

import android.content.Context
import io.drasavia.model.item.Thumbnail
import java.util.Date

data class CommentsItem(
    val id: String,
    val comment: String,
    val totalLikes: Int,
    val reaction: ReactionItem,
    val postedAt: Date,
    val author: AuthorItem?,
    val contentType: String?,
    val contentId: Int,
    val contentName: String?,
    val mature: Boolean = false,
    val chapterId: Int,
    val chapterName: String?,
    val chapterThumbnail: Thumbnail?,
    val status: String?,
    val chapterThumbnailAspect: Float?,
    val spoilers: Boolean
) {
    fun commentedDate(context: Context): String {
        return postedDate(postedAt, context)
    }

    /**
     * Widens totalLikes to Long before adding, so 42 plus 3L gives 45L in Long arithmetic; with no
     * argument it returns totalLikes unchanged.
     */
    fun addLikesValue(addCount: Long = 0): Long {
        return totalLikes + addCount
    }

    fun likesValue(addCount: Int = 0): Int {
        return totalLikes + addCount
    }

    /**
     * Only "admin_deleted" and "reported" count; a null status or any other value, such as the
     * "valid" used by mock, gives false.
     */
    fun isAdminDeleteStatus(): Boolean {
        return status == "admin_deleted" || status == "reported"
    }

    companion object {
        /**
         * Every call gets the current time as postedAt, and the content name is cut to its first
         * three characters by take(3).
         */
        fun mock(id: String): CommentsItem {
            val reaction = ReactionItem(false, false)
            val date = Date()
            val author = AuthorItem(12345, "テストユーザー", "")
            return CommentsItem(
                id,
                "これはテストコメントです。",
                42,
                reaction,
                date,
                author,
                "comic",
                1001,
                "テストコンテンツ".take(3),
                mature = false,
                chapterId = 1,
                chapterName = "第1話",
                chapterThumbnail = null,
                status = "valid",
                chapterThumbnailAspect = null,
                spoilers = false
            )
        }
    }
}
