package io.drasavia.ui.screens.mylist.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.model.CommentsItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.account.myaccount.AccountActivity

// Scaffold content of the comment list screen: loading, error, empty and list states.
@Composable
private fun MyListCommentBody(
    uiState: MyListCommentUiState,
    viewModel: MyListCommentViewModel,
    context: Context,
    titleNo: Int,
    query: String,
    isLoggedIn: State<Boolean>,
    activity: Activity?,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    spoilerRemovedIdsState: State<Set<String>>,
    signInState: MutableState<Boolean>,
    innerPadding: PaddingValues
) {
    val modifier = Modifier.fillMaxSize().padding(innerPadding)
    // The full-screen spinner shows only on a first load with nothing to show. It is checked
    // before the error, so an error arriving while loading with no comments still shows the
    // spinner.
    if (uiState.loading && uiState.comments.isEmpty()) {
        Box(modifier = modifier) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = DrasaviaTheme.colors.indicator
            )
        }
    } else if (uiState.errorMessage != null) {
        // An error replaces the whole list, even when comments were already loaded, and offers
        // only a retry.
        CommentError(viewModel::retry, modifier)
    } else if (uiState.comments.isEmpty()) {
        // The empty state appears only when not loading with no comments and no error.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.img_video_no_content),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = DrasaviaTheme.colors.icon
                )
                Spacer(modifier = Modifier.height(24.dp))
                val emptyTitle = stringResource(R.string.no_comment_for_this_series)
                Text(
                    text = emptyTitle,
                    color = DrasaviaTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = DrasaviaTheme.typography.title
                )
                Spacer(modifier = Modifier.height(4.dp))
                val emptyDesc = stringResource(R.string.comment_here_to_leave_a_comment)
                Text(
                    text = emptyDesc,
                    color = DrasaviaTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = DrasaviaTheme.typography.body
                )
            }
        }
    } else {
        // Keyed on the sort so the list state is recreated when the sort changes.
        key(uiState.sort) {
            // The content padding adds 16dp to the scaffold insets on each end. For example, a
            // 56dp top inset gives 72dp of top padding.
            MyListCommentList(
                uiState.sort,
                uiState.comments,
                spoilerRemovedIdsState.value,
                { comment: CommentsItem -> viewModel.deleteComment(context, titleNo, comment) },
                query,
                { visible: Boolean -> signInState.value = visible },
                { comment: CommentsItem, position: Int ->
                    openCommentReply(activity, context, launcher, isLoggedIn.value, titleNo, comment, position)
                },
                uiState.canLoadMore,
                { viewModel.loadMore() },
                { it: String -> viewModel.getCommentStampUrl(it) },
                { it: String -> viewModel.addToSpoilerRemoved(it) },
                uiState.appending,
                PaddingValues(
                    top = 16.dp + innerPadding.calculateTopPadding(),
                    bottom = 16.dp + innerPadding.calculateBottomPadding()
                )
            )
        }

        // Overlay a progress indicator while a refresh is running over existing comments.
        if (uiState.loading) {
            // The spinner uses the same padded modifier as the other states, so it centres in the
            // content area, not under the bars. It is emitted after the list while the existing
            // comments stay visible.
            Box(modifier = modifier) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = DrasaviaTheme.colors.indicator
                )
            }
        }
    }
}

// Dismiss handler of the login bottom sheet.
private fun dismissLoginSheet(signInState: MutableState<Boolean>) {
    signInState.value = false
}

// Content of the login bottom sheet; sign in and sign up open the account screen.
@Composable
private fun ColumnScope.MyListCommentLoginSheet(
    activity: Activity?,
    signInState: MutableState<Boolean>
) {
    MyListCommentLoginModal(
        Modifier,
        { signInState.value = false },
        {
            // The sheet is closed first, so it is dismissed even when no activity is available to
            // start the account screen.
            signInState.value = false
            if (activity != null) {
                // Sign-in and sign-up differ only in the fragment key and the sign-up flag. Both
                // show a close button.
                val intent = Intent(activity, AccountActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                        AccountActivity.IS_SHOW_SIGNUP to false,
                        AccountActivity.IS_CLOSE_BUTTON to true
                    )
                )
                // This is a plain start without a result, unlike replies, which go through the
                // launcher.
                activity.startActivity(intent, null)
            }
        },
        {
            // This closes the sheet before navigating, the same as the sign-in path.
            signInState.value = false
            if (activity != null) {
                val intent = Intent(activity, AccountActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        AccountActivity.FRAGMENT_INTENT_KEY to "SIGNUP",
                        AccountActivity.IS_SHOW_SIGNUP to true,
                        AccountActivity.IS_CLOSE_BUTTON to true
                    )
                )
                activity.startActivity(intent, null)
            }
        }
    )
}
