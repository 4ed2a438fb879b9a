/*
 * Builds the shown comment pages by chaining two filters and one mapping over paging data, applied
 * to each page as it loads.
 */
package io.drasavia.ui.comment.list

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import io.drasavia.model.CommentsItem
import io.drasavia.ui.community.common.LikeStatus

// Hides blocked authors and deleted comments, then applies local like and report state.
internal suspend fun PagingData<CommentsItem>.commentListFlowPages(
    likeStatus: Map<String, LikeStatus>,
    blockedAuthors: Set<Long>,
    deletedComments: Set<String>,
    reported: Set<String>
): PagingData<CommentsItem> {
    // The blocked-author check runs first, so dropped comments never reach later steps.
    return filter {
        isNotBlockedAuthor(it, blockedAuthors)
    }
        .filter {
            isNotDeleted(it, deletedComments)
        }
        .map {
            // Mapping comes last, so like state touches only comments that survived both filters.
            applyLikeStatus(it, likeStatus, reported)
        }
}
