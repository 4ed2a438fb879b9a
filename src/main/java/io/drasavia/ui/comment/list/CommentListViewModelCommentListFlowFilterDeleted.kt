/*
 * Drops comments whose id appears in the locally deleted set.
 */
package io.drasavia.ui.comment.list

import io.drasavia.model.CommentsItem

internal suspend fun isNotDeleted(
    item: CommentsItem,
    deletedComments: Set<String>
): Boolean {
    return !deletedComments.contains(item.id)
}
