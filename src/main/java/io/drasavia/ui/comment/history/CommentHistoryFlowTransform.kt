/*
 * Takes one page stream of comments plus local overlays keyed by comment id and returns a
 * rewritten stream. Deleted comments are dropped, and likes, report flags and spoiler flags are
 * adjusted so the list reflects the user's actions before any reload.
 */
package io.drasavia.ui.comment.history

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import io.drasavia.model.CommentsItem
import io.drasavia.ui.community.common.LikeStatus

// Applies the locally tracked deletes, likes, reports and spoiler reveals to the paged comments.
fun commentHistoryFlowTransform(
    data: PagingData<CommentsItem>,
    likeStatus: Map<String, LikeStatus>,
    deletedComments: Set<String>,
    reported: Set<String>,
    spoilerRemoved: Set<String>,
): PagingData<CommentsItem> {
    // Filtering runs before mapping, so deleted comments are never rewritten.
    return data.filter { !deletedComments.contains(it.id) }
        .map { comment ->
            val like = likeStatus[comment.id]
            // The delta is added only while the local liked flag differs from the server's. For
            // example, with 5 likes and liked=false, a local like with delta 1 shows 6. After a
            // reload returns 6 with liked=true, the delta becomes 0 and the count stays 6 instead
            // of 7.
            val deltaTotalLike = when {
                like == null -> 0
                like.liked != comment.reaction.liked -> like.delta
                else -> 0
            }

            // A count of 0 with delta -1 stays 0. Report flags can only be set here, and spoiler
            // flags can only be cleared.
            comment.copy(
                totalLikes = (comment.totalLikes + deltaTotalLike).coerceAtLeast(0),
                reaction = comment.reaction.copy(
                    liked = like?.liked ?: comment.reaction.liked,
                    reported = reported.contains(comment.id) || comment.reaction.reported
                ),
                spoilers = if (spoilerRemoved.contains(comment.id)) false else comment.spoilers
            )
        }
}
