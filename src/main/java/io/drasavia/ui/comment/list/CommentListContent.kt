/*
 * Renders a screen body from constructor slots typed as Any?, casting each slot to what the chosen
 * mode needs. In mode 0 the paging load state picks one of four views: a loading view, an error
 * view whose retry runs CommentListViewModelAction mode 1 to emit a new refresh trigger, a padded
 * LazyColumn of comments, or an empty page. Other modes give the same slots different types and
 * pass all of them to ComicListDetailFragment.comicListDetailContent. The two MutableState holders
 * for dialog visibility and the selected comment id are handed on as the same objects, so they are
 * shared with the item content rather than copied.
 */
package io.drasavia.ui.comment.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import io.drasavia.R
import io.drasavia.ui.chapter.comingsoon.compose.CommentItemsContent
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.community.userpage.EmptyPage
import io.drasavia.ui.screens.mylist.comment.CommentError
import io.drasavia.ui.search.view.CommentListContentLoading

/**
 * Mode 0: content of the comment list screen for the given load state
 * (loading view, error view, comment list or empty page).
 * Other modes: content of the comic list detail screen.
 */
class CommentListContent(
    private val loadState: Any?,
    private val viewModel: Any?,
    private val pagingItems: Any?,
    private val onItemClick: Any?,
    private val onItemLongClick: Any?,
    private val isDialogVisible: MutableState<Boolean>,
    private val selectedCommentId: MutableState<String?>,
    private val mode: Int
) {

    /**
     * In mode 0, param is the inner padding; in other modes it is passed on untouched. A slot of
     * the wrong type throws ClassCastException during composition.
     */
    @Composable
    operator fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                val innerPadding = param as PaddingValues
                // The local loadState shadows the field with its LoadState cast, so the Error
                // branch can read error.message through a smart cast.
                when (val loadState = loadState as LoadState) {
                    LoadState.Loading -> {
                        CommentListContentLoading(
                            modifier = Modifier.padding(innerPadding)
                        )
                    }

                    is LoadState.Error -> {
                        val viewModel = viewModel as CommentListViewModel
                        CommentError(
                            onRetry = CommentListViewModelAction(viewModel, 1),
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(innerPadding),
                            errorMessage = loadState.error.message
                        )
                    }

                    is LoadState.NotLoading -> {
                        val commentItems = pagingItems as LazyPagingItems<*>
                        // itemCount is checked only once loading has finished, so an empty result
                        // shows the empty page instead of a blank list.
                        if (commentItems.itemCount > 0) {
                            // The inner padding's top and bottom are added to the 20dp content
                            // padding instead of being applied as a modifier. Items can therefore
                            // scroll into the padded area while the first and last items still
                            // clear it; for example, 56dp of top padding gives 76dp of top content
                            // padding.
                            val topPadding = innerPadding.calculateTopPadding()
                            val bottomPadding = innerPadding.calculateBottomPadding()
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = sectionPaddingHorizontal()),
                                contentPadding = PaddingValues(
                                    top = 20.dp + topPadding,
                                    bottom = 20.dp + bottomPadding
                                ),
                                verticalArrangement = Arrangement.spacedBy(20.dp),
                                content = CommentItemsContent(
                                    commentItems,
                                    viewModel as CommentListViewModel,
                                    onItemClick as Function1<*, *>,
                                    onItemLongClick as Function1<*, *>,
                                    isDialogVisible,
                                    selectedCommentId
                                )
                            )
                        } else {
                            EmptyPage(
                                headerResourceId = R.string.comment_list_empty,
                                iconResourceId = R.drawable.bg_comment_icon,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(innerPadding),
                                messageResourceId = R.string.comment_list_empty_message
                            )
                        }
                    }
                }
            }

            else -> ComicListDetailFragment.comicListDetailContent(
                loadState as ComicListDetailFragment,
                viewModel as ComposeView,
                pagingItems as State<*>,
                onItemClick as State<*>,
                onItemLongClick as State<*>,
                isDialogVisible,
                selectedCommentId,
                param
            )
        }
    }
}
