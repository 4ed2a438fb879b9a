package io.drasavia.ui.screens.mylist.comment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.CommentsItem
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.compose.theme.DrasaviaTheme
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * Full-width button with a horizontal gradient fill. Height defaults to 48dp and corner radius to
 * 12dp, and the same radius shapes both the button and its gradient so their edges line up.
 */
@Composable
@Suppress("CyclomaticComplexMethod", "LongMethod")
private fun GradientPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = DrasaviaTheme.typography.jpT16Bold,
    cornerRadius: Dp = 12.dp,
    height: Dp = 48.dp,
) {
    // Empty content padding lets the gradient box fill the whole button; with the default padding
    // a transparent margin would show around it.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        ),
        contentPadding = PaddingValues(),
    ) {
        // The gradient is drawn by the inner box; the button itself stays transparent.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(DrasaviaTheme.colors.primaryGradient),
                    RoundedCornerShape(cornerRadius),
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                color = Color.White,
                style = style,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Outlined button whose label stays on one line and is ellipsized when it does not fit.
 */
@Composable
private fun LoginToCommentButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
        border = BorderStroke(1.dp, AppTheme.colors().outline),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = AppTheme.colors().surface,
            contentColor = AppTheme.colors().onSurface,
        ),
    ) {
        Text(
            text = stringResource(id = R.string.uc_login_comment),
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Lazy list of comments that asks for more as the user scrolls to the end. onCommentAction
 * receives the item together with its position in comments.
 */
@Composable
@Suppress("LongParameterList")
private fun MyListCommentList(
    sortType: CommentSort,
    comments: List<CommentsItem>,
    commentTitles: Set<String>,
    onCommentTap: (CommentsItem) -> Unit,
    unknownAuthorName: String,
    onTitleTap: (CommentsItem) -> Unit,
    onCommentAction: (CommentsItem, Int) -> Unit,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
    formatText: (String) -> String,
    onAuthorTitleClick: (String) -> Unit,
    hasNextPage: Boolean,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()

    // Requests the next page once the last item becomes visible.
    LaunchedEffect(sortType, listState, comments.size, isLoadingMore, hasNextPage) {
        // The effect restarts whenever the size, loading or paging flags change, so a load that
        // finishes while the last row is still visible can request again. With 20 comments, a last
        // visible index of 19 matches size - 1 and triggers. An empty list gives -1, which never
        // matches.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .distinctUntilChanged()
            .filter { it != null && it == comments.size - 1 }
            .collect {
                // Skips the request while a page is loading or when no next page exists.
                if (it != null && isLoadingMore.not() && hasNextPage) {
                    onLoadMore()
                }
            }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = sectionPaddingHorizontal()),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        itemsIndexed(
            items = comments,
        ) { index, item ->
            CommentListItem(
                item = item,
                unknownAuthorName = unknownAuthorName,
                commentTitles = commentTitles,
                formatText = formatText,
                onCommentTap = onCommentTap,
                onTitleTap = onTitleTap,
                onCommentAction = { onCommentAction(item, index) },
                onAuthorTitleClick = onAuthorTitleClick,
            )

            // Dividers go only between items, never after the last one.
            if (index != comments.lastIndex) {
                Divider()
            }
        }
    }
}
