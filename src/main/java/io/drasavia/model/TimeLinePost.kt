/*
 * Holds one timeline post: its counts, author, SNS data and an optional list of content items. A
 * companion factory builds a sample post filled with fixed values.
 */
package io.drasavia.model

import java.util.Date

data class TimeLinePost(
    val id: Int,
    val title: String,
    val description: String?,
    val thumbnailUrl: String?,
    val layout: String,
    val bgColor: String,
    val totalViews: Long,
    val totalLikes: Int,
    val totalComments: Int,
    val liked: Boolean?,
    val commented: Boolean,
    val createdAt: Date?,
    val updatedAt: Date?,
    val user: User,
    val sns: SnsData,
    val contents: List<ContentItem>?
) {
    companion object {
        /**
         * Only the two timestamps vary between calls, since each takes the current time when the
         * mock is built.
         */
        fun mock(): TimeLinePost {
            // The six content items get two flags from the index: index 0 gets both true, 3 gets
            // only the first, and 2 and 4 get only the second.
            return TimeLinePost(
                id = 1,
                title = "サンプル投稿タイトル",
                description = "これはタイムライン用のモック投稿です。",
                thumbnailUrl = null,
                layout = "default",
                bgColor = "#FFFFFF",
                totalViews = 12345,
                totalLikes = 678,
                totalComments = 9,
                liked = false,
                commented = false,
                createdAt = Date(),
                updatedAt = Date(),
                user = User.mock(),
                sns = SnsData.mock(),
                contents = (0 until 6).map { index ->
                    ContentItem.mock(index, index % 3 == 0, index % 2 == 0)
                }
            )
        }
    }
}
