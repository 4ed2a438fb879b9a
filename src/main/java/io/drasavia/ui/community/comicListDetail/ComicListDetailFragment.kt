/*
 * Shows one community list's detail in a fragment whose whole view is Compose content. Two helper
 * composables choose what to show for a ComicListItem state. The fragment reads the view model's
 * detail, delete, like, comment and read-later flows as Compose state. It draws the detail screen
 * once loading succeeds, closes the activity when a delete succeeds, and shows a share overlay
 * while a share target is held. onCreateView sets up this UI before onViewCreated asks the view
 * model for data.
 */
package io.drasavia.ui.community.comicListDetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.moloco.sdk.internal.publisher.t
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.model.ListDetailData
import io.drasavia.model.SnsData
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.community.common.CommentStatus
import io.drasavia.ui.community.common.startWithBundle
import io.drasavia.ui.compose.activity.ComposableScreen
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.mylist.comment.myListCommentOpen
import io.drasavia.ui.screens.mylist.share.MyListShareView
import io.drasavia.ui.screens.mylist.share.ShareContentSource
import kotlinx.collections.immutable.toImmutableList
import java.lang.ref.WeakReference
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.activity.ComicListItem
import app.compose.activity.ComposeUiStateEmpty
import app.compose.activity.ComposeUiStateError
import app.compose.activity.ComposeUiStateLoading
import app.compose.activity.CoinHistorySuccessEvent
import io.drasavia.ui.search.view.LoadingIndicator

/**
 * Draws only a transparent indicator for the empty state. Because onSuccess and onError run during
 * composition, they run again on every recomposition while the state stays the same.
 */
@Composable
fun LoadingStateHandler(
    state: ComicListItem,
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {}
) {
    when (state) {
        ComposeUiStateLoading -> { /* nothing to render */ }
        is CoinHistorySuccessEvent -> { /* nothing to render */ }
        ComposeUiStateEmpty -> LoadingIndicator.show(color = Color.Transparent)
        is ComposeUiStateError -> { /* nothing to render */ }
    }
    if (state is CoinHistorySuccessEvent) onSuccess()
    if (state is ComposeUiStateError) onError()
}

/**
 * Passes the success value to content only when it is non-null, so a success with a null value
 * draws nothing. onLoading runs during composition, and an error hands its code to onError.
 */
@Composable
internal fun LoadingStateHandlerWithData(
    state: ComicListItem,
    content: @Composable (Any) -> Unit,
    onError: (Int) -> Unit = {},
    onLoading: () -> Unit = {}
) {
    when (state) {
        ComposeUiStateLoading -> onLoading()
        is CoinHistorySuccessEvent -> {
            state.value?.let { content(it) }
        }
        ComposeUiStateEmpty -> LoadingIndicator.show()
        is ComposeUiStateError -> onError(state.code)
    }
}

/**
 * The detail of one user list (community): its titles, likes, comments, sharing, read later and
 * deleting one's own list. Opened in EmptyActivity with [getBundle]; the list id is its argument.
 */
@AndroidEntryPoint
class ComicListDetailFragment : Hilt_ComicListDetailFragment() {

    private val viewModel: ComicListDetailViewModel by viewModels()

    /**
     * Gives 0 both when there are no arguments and when the key is missing, so a fragment built
     * with a null bundle loads list 0.
     */
    private val listId: Int
        get() = arguments?.getInt(LIST_ID) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the view tree, which follows
            // the fragment's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DrasaviaTheme(false) {
                    // Each collected flow triggers a recomposition when it emits, so like, comment
                    // and read-later changes show up without reloading the detail.
                    val detailState by viewModel.listDetailLoadingState.collectAsState()
                    val deleteState by viewModel.deleteListLoadingState.collectAsState()
                    val likeStatus by viewModel.likeStatus.collectAsState()
                    val commentStatus by viewModel.commentStatus.collectAsState()
                    val addedIds by viewModel.readLaterAddedIds.collectAsState()
                    // These values live in remember, so they survive recomposition but are reset
                    // if the view is recreated.
                    var shareTargetId by remember { mutableStateOf<Int?>(null) }
                    var shareData by remember { mutableStateOf<SnsData?>(null) }

                    // A deleted list has nothing left to show.
                    LaunchedEffect(deleteState) {
                        if (deleteState is app.compose.activity.CoinHistorySuccessEvent) activity?.finish()
                    }
                    // The content lambda casts to ListDetailData. The comment status falls back to
                    // the counts in the loaded list until the view model holds an entry for this
                    // list id.
                    LoadingStateHandlerWithData(state = detailState, content = { data ->
                        val detail = data as ListDetailData
                        ComicListDetailScreen(
                            timeLinePost = detail.mylist,
                            recommendLists = detail.sections?.toImmutableList(),
                            likeStatus = likeStatus[listId],
                            commentStatus = commentStatus[listId]
                                ?: CommentStatus(detail.mylist.commented, detail.mylist.totalComments),
                            addedIds = addedIds,
                            onClickBack = { activity?.finish() },
                            onClickEdit = {
                                startActivity(
                                    t.j(requireContext(), ComposableScreen.SCREEN_MYLIST_EDIT)
                                        .putExtra("mylist_id", listId)
                                )
                            },
                            onExecutionDelete = { viewModel.deleteMyList(listId) },
                            onClickComments = { activity?.myListCommentOpen(listId) },
                            onClickLike = { liked, id -> viewModel.toggleMyList(liked, id) },
                            onClickShare = { id, sns ->
                                shareTargetId = id
                                shareData = sns
                            },
                            onClickReadLater = { contentType, contentId -> viewModel.addToReadLater(contentType, contentId) },
                            onClickRecommendList = { id -> openListDetail(id) }
                        )
                    })
                    // Delegated state cannot be smart-cast, so both values are checked and then
                    // read again with !!. The overlay stays until onDismiss clears both values
                    // together.
                    if (shareTargetId != null && shareData != null) {
                        MyListShareView(
                            visible = true,
                            source = ShareContentSource.MyList(shareTargetId!!),
                            snsData = shareData!!,
                            imageUrl = shareData?.imageUrl,
                            onDismiss = {
                                shareTargetId = null
                                shareData = null
                            }
                        )
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created, so returning from the back stack loads the detail
        // again and repeats readMyList.
        viewModel.getListDetail(listId, false)
        viewModel.readMyList(listId)
    }

    /**
     * Opens another list's detail in a new EmptyActivity. The FRAGMENT extra names this class so
     * that the activity rebuilds it with the bundle as its arguments.
     */
    private fun openListDetail(id: Int) {
        val bundle = getBundle(id) ?: Bundle()
        bundle.putString("FRAGMENT", ComicListDetailFragment::class.java.canonicalName)
        val contextRef = WeakReference(context)
        val intent = Intent(contextRef.get(), EmptyActivity::class.java)
        // startActivity runs only when startWithBundle returns a non-null value, and the context
        // is passed only through a WeakReference.
        startWithBundle(intent, bundle, Intent.FLAG_ACTIVITY_NEW_TASK, contextRef)?.startActivity(intent)
    }

    companion object {
        /**
         * The same key is written by getBundle and read by listId, so both must use this constant.
         */
        private const val LIST_ID = "listId"

        /**
         * Holds only the list id. Callers add any further extras, as openListDetail does.
         */
        @JvmStatic
        fun getBundle(listId: Int): Bundle = bundleOf(LIST_ID to listId)

        /** EmptyActivity builds its fragment through this (the FRAGMENT extra of oshicomi/detail). */
        @JvmStatic
        fun newInstance(bundle: Bundle?): ComicListDetailFragment =
            ComicListDetailFragment().apply { arguments = bundle }
    }
}
