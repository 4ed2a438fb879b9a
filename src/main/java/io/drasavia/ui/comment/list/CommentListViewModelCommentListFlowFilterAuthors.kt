/*
 * Keeps comments whose author id is not blocked; authorless comments pass.
 */
package io.drasavia.ui.comment.list

import io.drasavia.model.CommentsItem

internal suspend fun isNotBlockedAuthor(
    item: CommentsItem,
    blockedAuthors: Set<Long>
): Boolean {
    return !blockedAuthors.contains(item.author?.userId)
}
