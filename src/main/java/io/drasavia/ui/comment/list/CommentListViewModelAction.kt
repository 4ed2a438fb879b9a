/*
 * Maps an integer mode to one no-argument action on CommentListViewModel: 0 checks permission, 1
 * forces a reload, and any other value only logs a stamp-field click through nclick.
 */
package io.drasavia.ui.comment.list

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import java.util.UUID

class CommentListViewModelAction(
    private val viewModel: CommentListViewModel,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                viewModel.checkPermission()
            }

            1 -> {
                // A fresh random UUID differs from the previous value, so every retry changes
                // refreshTrigger, even when it is pressed several times in a row.
                viewModel.refreshTrigger.value = UUID.randomUUID()
            }

            else -> {
                nclick(
                    area = NClick.COMMENT_INPUTFIELD_STAMP,
                    contentId = viewModel.contentId,
                    chapterId = viewModel.chapterId,
                    contentType = viewModel.contentType
                )
            }
        }
    }
}
