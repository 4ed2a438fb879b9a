/*
 * Update callback for the embedded empty layout that logs a chapter-comment event and swaps a
 * CommentListFragment into fl_container, set up as a modal comic comment list.
 */
package io.drasavia.ui.screens.popup.preview

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.ActivityEmptyBinding
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.comment.fragment.CommentListFragment
import io.drasavia.ui.main.account.myaccount.sign.compose.parentFragmentManager

private class CommentListUpdate(
    private val id: Int,
    private val trialChapterId: Int,
    private val type: String,
) : (ActivityEmptyBinding) -> Unit {
    override fun invoke(androidView: ActivityEmptyBinding) {
        // AndroidViewBinding can apply this again after the first inflation, and each call logs
        // and replaces the fragment anew.
        nclick(NClick.CHAPTER_COMMENT, id, trialChapterId, null, type)
        // A null parentFragmentManager skips the transaction; the sort code is read when this
        // runs.
        parentFragmentManager?.beginTransaction()?.replace(
            io.drasavia.R.id.fl_container, CommentListFragment.newInstance(
                bundle = CommentListFragment.getBundle(
                    ContentPreference.currentSortCode,
                    modal = "modal",
                    null, null, null, "comic", id, trialChapterId
                )
            )
        )?.commit()
    }
}
