/*
 * Hosts the comment list Compose screen in a fragment and turns its callbacks into navigation:
 * account sign-in or sign-up, the comment activity, the guidelines web page and a report dialog.
 * The report dialog's result flows back through commentReportLauncher into the view model, which
 * records reported ids and can be told to reload. A draft comment is saved on every pause. The
 * companion builds arguments from content, episode and chapter ids.
 */
package io.drasavia.ui.comment.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme
import io.drasavia.core.Config
import io.drasavia.model.AuthorItem
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.getContext
import app.vector.ActivityStarter
import app.comment.report.CommentReportDialog
import kotlinx.coroutines.flow.update
import java.lang.ref.WeakReference
import java.util.UUID

class CommentListFragment : BaseCommentFragment() {

    private val viewModel: CommentListViewModel by viewModels()

    // -------------------------------------------------------------------------
    // Report result launcher
    // -------------------------------------------------------------------------
    private val commentReportLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // Read only on RESULT_OK; null data or a missing extra skips recording.
            val commentId = result.data?.getStringExtra("extra_reported_comment_id")
            if (commentId != null) {
                // update applies the change atomically, retrying if another writer changed
                // reportedIds meanwhile.
                viewModel.commentUiStateRepository.reportedIds.update { it + commentId }
            }
            // Compared with true because data may be null, and a missing extra reads as false.
            if (result.data?.getBooleanExtra("need_reload_comment", false) == true) {
                // A fresh random UUID never equals the current value, so every reload request
                // registers as a change.
                viewModel.refreshTrigger.value = UUID.randomUUID()
            }
        }
    }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view lifecycle rather than on window
        // detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Forced to the light theme whatever the system setting.
            ComicoTheme(darkTheme = false) {
                CommentListScreen(
                    viewModel = this@CommentListFragment.viewModel,
                    onBack = { finishActivity() },
                    onOpenSignIn = { openSignIn() },
                    onOpenSignUp = { openSignUp() },
                    onReport = { report -> launchCommentReport(report) },
                    onOpenGuidelines = { openGuidelines() },
                    onOpenCommentActivity = { authorItem -> openCommentActivity(this@apply, authorItem) }
                )
            }
        }
    }

    /**
     * Runs whenever the fragment leaves the foreground, including when the launched activities
     * cover it.
     */
    override fun onPause() {
        super.onPause()
        // Save any unsaved draft comment when the fragment pauses
        viewModel.saveDraftComment()
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    private fun openSignIn() {
        // Returns without effect when the fragment is not attached.
        val act = activity ?: return
        act.startActivity(Intent(act, AccountActivity::class.java).apply {
            // Sign-in hides the sign-up option; both variants show a close button.
            putExtras(bundleOf(
                AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                AccountActivity.IS_SHOW_SIGNUP to false,
                AccountActivity.IS_CLOSE_BUTTON to true
            ))
        }, null)
    }

    private fun openSignUp() {
        val act = activity ?: return
        act.startActivity(Intent(act, AccountActivity::class.java).apply {
            putExtras(bundleOf(
                AccountActivity.FRAGMENT_INTENT_KEY to "SIGNUP",
                AccountActivity.IS_SHOW_SIGNUP to true,
                AccountActivity.IS_CLOSE_BUTTON to true
            ))
        }, null)
    }

    private fun launchCommentReport(reportData: ReportData) {
        // The dialog's outcome returns through commentReportLauncher.
        CommentReportDialog.openReport(activity, reportData, commentReportLauncher)
    }

    private fun openCommentActivity(view: ComposeView, authorItem: AuthorItem?) {
        // A null author opens nothing.
        authorItem ?: return
        // Starts from the Compose view's context rather than the fragment's activity.
        val viewContext = view.context
        viewContext.startActivity(Intent(viewContext, CommentActivity::class.java).apply {
            putExtras(bundleOf("authorItem" to authorItem))
        }, null)
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun openGuidelines() {
        val url = Config.commentGuidelines
        // A blank guidelines URL disables the action.
        if (url.isBlank()) return
        val act = activity ?: return
        // Falls back to an empty bundle when getBundle returns null, then names WebViewFragment
        // under the FRAGMENT key.
        val bundle = (WebViewFragment.getBundle(url) ?: Bundle()).also { b ->
            b.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
        }
        val weakRef = WeakReference(getContext(act))
        val intent = Intent(weakRef.get(), EmptyActivity::class.java)
        // Started with FLAG_ACTIVITY_NEW_TASK, and only if prepareIntent returns a non-null
        // result.
        ActivityStarter.prepareIntent(intent, bundle, Intent.FLAG_ACTIVITY_NEW_TASK, weakRef)?.startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): CommentListFragment = CommentListFragment().apply { arguments = args }

        /**
         * Delegates to createArgs, so callers get the same argument layout as other users of
         * createArgs.
         */
        @JvmStatic
        fun getBundle(contentId: String, episodeId: Int, chapterId: Int): Bundle =
            createArgs(contentId, episodeId, chapterId)
    }
}
