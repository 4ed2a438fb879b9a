package io.drasavia.ui.comment.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import io.drasavia.model.AuthorItem
import io.drasavia.model.CommentsItem
import io.drasavia.ui.comment.list.ReportData

/** The work and chapter a history comment was posted on, for opening it. */
data class ContentInfo(val contentType: String?, val contentId: Int, val chapterId: Int)

/** The comment to delete and the content type its delete request goes to. */
data class DeleteInfo(val contentType: String?, val commentId: String)

/**
 * One author's comment history. Own comments (opened from the account) can be deleted; others'
 * can be liked, hidden or reported. Tapping the chapter name opens that work.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentHistoryScreen(
    lazyPaging: LazyPagingItems<CommentsItem>,
    getCache: (String) -> CommentsItem?,
    onHideItem: (String) -> Unit,
    onOpenDetail: (ContentInfo) -> Unit,
    onDeleteItem: (DeleteInfo) -> Unit,
    author: AuthorItem?,
    isFromAccount: Boolean,
    onClose: () -> Unit,
    onInquiry: () -> Unit,
    onRefresh: () -> Unit,
    onReport: (ReportData) -> Unit,
    onLike: (CommentsItem) -> Unit,
) {
    /**
     * The title is empty when no author was passed.
     */
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(author?.nickname.orEmpty()) },
                navigationIcon = { TextButton(onClick = onClose) { Text("Close") } },
                actions = {
                    TextButton(onClick = onRefresh) { Text("Reload") }
                    TextButton(onClick = onInquiry) { Text("Inquiry") }
                }
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Indexing lazyPaging lets Paging load further pages as rows come into view; a row
            // whose item is not loaded yet draws nothing.
            items(lazyPaging.itemCount) { index ->
                val paged = lazyPaging[index] ?: return@items
                // The cached copy carries local changes such as likes made on this screen.
                val item = getCache(paged.id) ?: paged
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    // A null content or chapter name is skipped; with both null the title is empty
                    // but still clickable.
                    Text(
                        text = listOfNotNull(item.contentName, item.chapterName).joinToString(" "),
                        modifier = Modifier.clickable {
                            // The ids come from the cached copy when one exists, otherwise from
                            // the paged item.
                            onOpenDetail(ContentInfo(item.contentType, item.contentId, item.chapterId))
                        }
                    )
                    Text(text = item.comment)
                    Row {
                        // Own history shows only Delete; another author's history shows Like, Hide
                        // and Report.
                        if (isFromAccount) {
                            TextButton(onClick = { onDeleteItem(DeleteInfo(item.contentType, item.id)) }) {
                                Text("Delete")
                            }
                        } else {
                            // The count is read from the cached copy, so a like made here shows
                            // without reloading the page.
                            TextButton(onClick = { onLike(item) }) { Text("Like ${item.likesValue()}") }
                            TextButton(onClick = { onHideItem(item.id) }) { Text("Hide") }
                            // The report carries the row's current index in the paged list along
                            // with the comment id.
                            TextButton(onClick = {
                                onReport(ReportData(false, item.contentType, item.id, index))
                            }) { Text("Report") }
                        }
                    }
                }
                HorizontalDivider()
            }
        }
    }
}
