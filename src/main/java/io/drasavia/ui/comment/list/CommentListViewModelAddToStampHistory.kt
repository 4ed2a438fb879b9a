/*
 * Adds a stamp to the current user's history via the stamp history repository.
 */
package io.drasavia.ui.comment.list

import io.drasavia.model.StampItem
import io.drasavia.preferences.UserPreference

internal suspend fun CommentListViewModel.addToStampHistory(
    item: StampItem
) {
    stampHistoryRepository.addHistory(UserPreference.userId, item)
}
