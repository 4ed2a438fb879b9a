/*
 * Runs a comment-screen action chosen by kind. Kind 0 moves the sort in data to its next value.
 * Any other kind opens the comment in data by setting target to (true, its id).
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.CommentsItem
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.screens.mylist.comment.CommentSort
import io.drasavia.ui.screens.mylist.comment.nextSort

class CommentActionHandler(
    private val kind: Int,
    private val data: Any?,
    private val target: Any?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val sort = (data as CommentSort).nextSort()
                nclick(NClick.COMMENT_ORDER, (target as CommentListViewModel).contentId, target.chapterId, sort.keyword, target.contentType)
                // Setting sortTypeState makes pagerFlow build a fresh Pager with this sort, and
                // the preference seeds the next view model's starting sort.
                target.sortTypeState.value = sort.name
                ContentPreference.currentSortTypeName = sort.name
            }
            else -> {
                (target as MutableState<Pair<Boolean, String>>).value = Pair(true, (data as CommentsItem).id)
            }
        }
    }
}
