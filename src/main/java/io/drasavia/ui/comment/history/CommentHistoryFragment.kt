/*
 * Shows a user's comment history as a paged Compose list inside a fragment, and routes each screen
 * callback either to CommentHistoryViewModel or to navigation. Paged items come from
 * viewModel.commentHistory. Pull-to-refresh and a report result that asks for a reload both write
 * a new random UUID into refreshTrigger. Report results come back through an activity-result
 * launcher that records the reported comment id in the repository before the optional reload. The
 * companion builds the argument bundle and the fragment instance.
 */
package io.drasavia.ui.comment.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.AuthorItem
import io.drasavia.model.CommentsItem
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.comment.list.ReportData
import io.drasavia.ui.main.account.setting.inquiry.InquiryFragment
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.comment.report.CommentReportDialog
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme

class CommentHistoryFragment : CommentHistoryFragmentBase() {
    private val viewModel: CommentHistoryViewModel by viewModels()
    /**
     * The launcher is created as a property initializer because the Activity Result API requires
     * registration before the fragment reaches the STARTED state.
     */
    private val commentReportLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onCommentReportResult(result)
    }

    private fun onCommentReportResult(result: ActivityResult) {
        // A cancelled or failed report leaves both the reported-id list and the list contents
        // unchanged.
        if (result.resultCode != Activity.RESULT_OK) return

        // The id is recorded even when no reload is requested. If the extra is missing, nothing is
        // recorded.
        result.data?.getStringExtra("extra_reported_comment_id")
            ?.let { viewModel.repository.addReportedId(it) }
        // Missing result data or a missing flag both count as false, so no reload happens.
        val needReload = result.data
            ?.getBooleanExtra("need_reload_comment", false)
            ?: false
        // A fresh random UUID makes each reload request differ from the trigger's current value,
        // even when reloads repeat.
        if (needReload) viewModel.refreshTrigger.value = UUID.randomUUID()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = ComposeView(requireContext()).apply {
        // The composition is tied to the view tree lifecycle, so it is disposed with the
        // fragment's view and not only on window detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { composeScreen(this) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect {
                }
            }
        }
    }

    @Composable
    private fun composeScreen(view: ComposeView) {
        ComicoTheme(false) {
            composeCommentList(view)
        }
    }

    @Composable
    private fun composeCommentList(view: ComposeView) {
        // Paging data is collected inside composition, so the list follows every new PagingData
        // the flow emits.
        val lazyPaging = viewModel.commentHistory.collectAsLazyPagingItems()
        CommentHistoryScreen(
            lazyPaging = lazyPaging,
            getCache = { viewModel.itemCache[it] },
            onHideItem = ::hideComment,
            onOpenDetail = ::openContent,
            onDeleteItem = ::deleteComment,
            author = viewModel.author,
            isFromAccount = viewModel.isFromAccount,
            onClose = ::closeScreen,
            onInquiry = { openInquiry(view) },
            onRefresh = ::refreshComments,
            onReport = ::reportComment,
            onLike = ::likeComment,
        )
    }

    private fun closeScreen() {
        activity?.finish()
    }

    private fun hideComment(commentId: String) {
        // The hidden id is added in a single update on selectedIds rather than in a separate read
        // and write.
        viewModel.selectedIds.update { it + commentId }
    }

    private fun openContent(contentInfo: ContentInfo) {
        // The click is logged before navigation. The chapter id is logged but is not passed to
        // ContentActivity.
        nclick(NClick.COMMENT_LIST, contentInfo.contentId, contentInfo.chapterId, contentType = contentInfo.contentType)

        // If the fragment is detached, activity is null and nothing is started.
        activity?.run {
            startActivity(Intent(this, ContentActivity::class.java).apply {
                putExtras(bundleOf(
                    "contentType" to contentInfo.contentType,
                    "contentId" to contentInfo.contentId,
                ))
            })
        }
    }

    private fun deleteComment(info: DeleteInfo) {
        viewModel.deleteComment(info.contentType, info.commentId)
    }

    private fun reportComment(report: ReportData) {
        CommentReportDialog.openReport(activity, report, commentReportLauncher)
    }

    private fun likeComment(comment: CommentsItem) {
        viewModel.likeComment(comment)
    }

    private fun openInquiry(view: ComposeView) {
        // If InquiryFragment supplies no bundle, an empty one is used so the fragment name can
        // still be attached.
        val bundle = InquiryFragment.getBundle() ?: Bundle()
        bundle.putString("FRAGMENT", InquiryFragment::class.java.canonicalName)

        // Opens the inquiry screen hosted in EmptyActivity as a new task
        val contextRef = WeakReference(getContext(view))
        val intent = Intent(contextRef.get(), EmptyActivity::class.java)
        intent.putExtras(bundle)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the resolved context is not
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If the weak reference has been cleared, the intent is silently dropped.
        contextRef.get()?.startActivity(intent)
    }

    private fun refreshComments() {
        // This uses the same trigger as the report-result reload, so both paths refresh the list
        // the same way.
        viewModel.refreshTrigger.value = UUID.randomUUID()
    }

    companion object {
        @JvmStatic
        fun newInstance(params: Bundle?) = CommentHistoryFragment().apply {
            arguments = params
        }

        @JvmStatic
        fun getBundle(
            authorItem: AuthorItem?,
            isFromAccount: Boolean,
        ) = bundleOf(
            "authorItem" to authorItem,
            "is_from_account" to isFromAccount,
        )
    }
}
