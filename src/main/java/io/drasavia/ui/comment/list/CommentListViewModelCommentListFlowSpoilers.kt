/*
 * Turns off the spoiler flag for comments whose id is in spoilerRemoved.
 */
package io.drasavia.ui.comment.list

import io.drasavia.model.CommentsItem

internal suspend fun removeSpoiler(
    comment: CommentsItem,
    spoilerRemoved: Set<String>
): CommentsItem {
    return comment.copy(
        spoilers = !spoilerRemoved.contains(comment.id) && comment.spoilers
    )
}
