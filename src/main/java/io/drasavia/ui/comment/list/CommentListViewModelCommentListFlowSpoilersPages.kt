/*
 * Runs removeSpoiler on each comment as pages load, using one shared id set.
 */
package io.drasavia.ui.comment.list

import androidx.paging.PagingData
import androidx.paging.map
import io.drasavia.model.CommentsItem

internal suspend fun PagingData<CommentsItem>.spoilerRemovedPages(
    spoilerRemoved: Set<String>
): PagingData<CommentsItem> {
    return map {
        removeSpoiler(it, spoilerRemoved)
    }
}
