package io.drasavia.ui.comment.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasavia.model.AuthorItem
import io.drasavia.preferences.UserPreference

/**
 * The comment list of one chapter with an input bar. Guests are sent to sign-in instead of
 * posting; the author name opens that author's comments and "Report" hands the comment to the
 * report screen. Each row's like, and the mute of another's comments or the delete of one's own
 * (each after its confirmation), go through the list's own handlers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentListScreen(
    viewModel: CommentListViewModel,
    onBack: () -> Unit,
    onOpenSignIn: () -> Unit,
    onOpenSignUp: () -> Unit,
    onReport: (ReportData) -> Unit,
    onOpenGuidelines: () -> Unit,
    onOpenCommentActivity: (AuthorItem?) -> Unit
) {
    // Collected in composition so the list follows the ViewModel's paging flow.
    val comments = viewModel.commentListFlow.collectAsLazyPagingItems()
    val message by viewModel.messageText.collectAsState()
    val selectedStamp by viewModel.selectedStamp.collectAsState()
    // The author to mute (a Long) and the comment to delete (its id), each waiting for its confirmation.
    val pendingMute = remember { mutableStateOf<Pair<Boolean, Any?>>(false to null) }
    val pendingDelete = remember { mutableStateOf<Pair<Boolean, Any?>>(false to null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Comments") },
                navigationIcon = { TextButton(onClick = onBack) { Text("Back") } },
                actions = { TextButton(onClick = onOpenGuidelines) { Text("Guidelines") } }
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextField(
                    value = message,
                    onValueChange = { viewModel.messageText.value = it },
                    modifier = Modifier.weight(1f)
                )
                // The guest check runs on every tap, so a guest is never sent to sendComment.
                TextButton(onClick = {
                    if (UserPreference.isGuest()) {
                        onOpenSignIn()
                    } else {
                        // The selected stamp, if any, goes with the text.
                        viewModel.sendComment(selectedStamp, isAnonymous = false)
                    }
                }) { Text("Send") }
            }
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Rows whose item is not loaded yet draw nothing.
            items(comments.itemCount) { index ->
                val item = comments[index] ?: return@items
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(
                        text = item.author?.nickname.orEmpty(),
                        modifier = Modifier.clickable { onOpenCommentActivity(item.author) }
                    )
                    Text(text = item.comment)
                    // This argument order builds the like action; the reversed order would build
                    // the blind action.
                    TextButton(onClick = CommentLikeOrBlindAction(viewModel, item)) { Text("Like ${item.totalLikes}") }
                    // One's own comment can be deleted; another's author can be muted.
                    if (item.author?.userId?.toString() == UserPreference.userId) {
                        // When the author's id and the stored user id are both null, the
                        // comparison holds and the row counts as one's own.
                        TextButton(onClick = CommentActionHandler(1, item, pendingDelete)) { Text("Delete") }
                    } else {
                        TextButton(onClick = MuteCommentClick(viewModel, item, pendingMute)) { Text("Mute") }
                    }
                    // A row without a contentType falls back to the screen's.
                    TextButton(onClick = {
                        onReport(ReportData(false, item.contentType ?: viewModel.contentType, item.id, index))
                    }) { Text("Report") }
                }
                HorizontalDivider()
            }
        }
    }
    // Both dialogs share one body: action 0 mutes, action 1 deletes. The pair's first value shows
    // the dialog, and dismissing resets it to false to null.
    for ((pending, action) in listOf(pendingMute to 0, pendingDelete to 1)) {
        if (pending.value.first) {
            AlertDialog(
                onDismissRequest = { pending.value = false to null },
                confirmButton = { TextButton(onClick = CommentConfirmAction(pending, viewModel, action)) { Text("OK") } },
                dismissButton = { TextButton(onClick = { pending.value = false to null }) { Text("Cancel") } },
                text = { Text(if (action == 0) "Mute this user's comments?" else "Delete this comment?") }
            )
        }
    }
}
