/*
 * Picks what the comment history screen shows from one paging load state: a progress view while
 * loading, an error view with retry on failure, and, once loading has settled, either the paged
 * comment list or an empty page. The callbacks and the shared dialog state are not used here. They
 * pass straight through to CommentHistoryListContent, so this function only chooses between the
 * four views.
 */
package io.drasavia.ui.comment.history

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import io.drasavia.R
import io.drasavia.model.AuthorItem
import io.drasavia.model.CommentsItem
import io.drasavia.ui.community.userpage.EmptyPage
import io.drasavia.ui.screens.mylist.comment.CommentError
import io.drasavia.ui.search.view.ProgressView

@Composable
private fun CommentHistoryContent2(
    status: LoadState,
    onError: () -> Unit,
    items: LazyPagingItems<CommentsItem>,
    author: AuthorItem,
    isAuthor: Boolean,
    onLikeComment: (CommentsItem) -> Unit,
    onDeleteComment: (CommentsItem) -> Unit,
    onReportComment: (CommentsItem) -> Unit,
    onSpoilerClick: (CommentsItem) -> Unit,
    onClickBack: () -> Unit,
    onClick: (CommentsItem) -> Unit,
    expandedState: MutableState<Boolean>,
    innerPadding: PaddingValues
) {
    // LoadState has exactly these three subclasses, so every state reaches one branch.
    when (status) {

        is LoadState.Loading -> {
            ProgressView(Modifier.padding(innerPadding))
        }

        is LoadState.Error -> {
            // The message is passed positionally as the third argument and can be null, because
            // Throwable.message is nullable.
            CommentError(
                onRetry = onError,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                status.error.message
            )
        }

        is LoadState.NotLoading -> {
            // A settled state with zero loaded items means the load finished with no comments, so
            // the empty page is shown instead of an empty list.
            if (items.itemCount > 0) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = innerPadding,
                    content = remember(
                        author,
                        items,
                        isAuthor,
                        onLikeComment,
                        onDeleteComment,
                        onReportComment,
                        onSpoilerClick,
                        onClickBack,
                        onClick
                    ) {
                        {
                            CommentHistoryListContent(
                                items = items,
                                author = author,
                                isAuthorPage = isAuthor,
                                onClick = onClick,
                                onClickLike = onLikeComment,
                                onDelete = onDeleteComment,
                                onReport = onReportComment,
                                onClickBack = onClickBack,
                                onClickShowComment = onSpoilerClick,
                                dialogState = expandedState,
                            )
                        }
                    })
            } else {
                // Padding is applied here because, unlike the list, the empty page has no
                // contentPadding of its own.
                EmptyPage(
                    titleRes = R.string.msg_not_found_comment_from_ac,
                    iconRes = R.drawable.ic_no_commet,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    desRes = R.string.header_my_comment_history,
                )
            }
        }

    }
}
