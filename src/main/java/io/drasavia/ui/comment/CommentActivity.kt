/*
 * Hosts the comment screens. onCreate copies the launch extras into the activity's fields, then,
 * only on a fresh start, picks one fragment, logs the matching lcs event and places the fragment
 * in the container. The account flag takes priority over an author item, and an author item takes
 * priority over the per-content comment list.
 */
package io.drasavia.ui.comment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.model.AuthorItem
import io.drasavia.ui.comment.history.CommentHistoryFragment
import io.drasavia.ui.comment.list.CommentListFragment
import io.drasavia.ui.comment.list.createArgs

class CommentActivity : Hilt_CommentActivity() {

    /**
     * When there are no extras, these fields keep their defaults of 0, null, false and "comic", so
     * the comment list branch is used.
     */
    var contentId: Int = 0
    var chapterId: Int = 0
    var authorItem: AuthorItem? = null
    var isFromAccount: Boolean = false
    var contentType: String = "comic"

    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comments)
        val extras = intent.extras
        if (extras != null) {
            contentId = extras.getInt("contentId")
            chapterId = extras.getInt("chapterId")
            // Falls back to "comic" when the key is missing. A missing contentId or chapterId
            // reads as 0.
            contentType = extras.getString("contentType", "comic")
            // On API 33 and up the typed getter is used; older versions use the untyped getter,
            // where a value of another type becomes null.
            authorItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("authorItem", AuthorItem::class.java)
            } else {
                extras.getParcelable<Parcelable>("authorItem") as? AuthorItem
            }
            isFromAccount = extras.getBoolean("is_from_account")
        }
        // After recreation, the fragment manager restores the existing fragment, so committing
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            var fragment: Fragment
            // Because the account flag is checked first, any authorItem sent with it is ignored
            // and null is passed instead.
            if (isFromAccount) {
                lcs(LCS.COMMENT_HISTORY)
                val mCommentHistoryFragmentArgs = CommentHistoryFragment.getBundle(null, isFromAccount)
                fragment = CommentHistoryFragment().apply {
                    arguments = mCommentHistoryFragmentArgs
                }
            } else if (authorItem != null) {
                lcs(LCS.COMMENT_HISTORY, keyword = authorItem!!.userId.toString())
                val mCommentHistoryFragmentArgs = CommentHistoryFragment.getBundle(authorItem, false)
                fragment = CommentHistoryFragment().apply {
                    arguments = mCommentHistoryFragmentArgs
                }
            } else {
                // For example, contentType "comic" with contentId 12 and no chapterId logs comicId
                // 12 and chapterId 0.
                lcs(LCS.CONTENT_TYPE_COMMENT.contentTypeLcs(contentType), comicId = contentId, chapterId = chapterId)
                fragment = CommentListFragment().apply {
                    arguments = createArgs(contentType, contentId, chapterId)
                }
            }
            supportFragmentManager.commit {
                replace(R.id.container, fragment)
            }
        }
    }
}
