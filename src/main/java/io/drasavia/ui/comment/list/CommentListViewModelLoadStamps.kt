/*
 * Flattens all stamp groups into ids and loads them for the current user.
 */
package io.drasavia.ui.comment.list

import io.drasavia.preferences.UserPreference

internal suspend fun CommentListViewModel.loadStamps() {
    val stampIdSet = stampList.value.flatMap {
        it.stampItems
    }.map {
        it.id
    }
    stampHistoryRepository.loadStamps(UserPreference.userId, stampIdSet)
}
