/*
 * Overlays locally recorded like and report state onto one comment, returning an adjusted copy.
 */
package io.drasavia.ui.comment.list

import io.drasavia.model.CommentsItem
import io.drasavia.ui.community.common.LikeStatus

internal suspend fun applyLikeStatus(
    comment: CommentsItem,
    likeStatus: Map<String, LikeStatus>,
    reported: Set<String>
): CommentsItem {
    val status = likeStatus[comment.id]
    val isReported = reported.contains(comment.id)
    val updatedReaction = comment.reaction.copy(
        liked = status?.liked ?: comment.reaction.liked,
        reported = isReported || comment.reaction.reported
    )
    // Delta counts only if local state differs: server unliked with 5 likes, local liked with
    // delta 1, gives 6; never below zero.
    val likeDelta = if (status != null && status.liked != comment.reaction.liked) status.delta else 0
    return comment.copy(
        totalLikes = (comment.totalLikes + likeDelta).coerceAtLeast(0),
        reaction = updatedReaction
    )
}
