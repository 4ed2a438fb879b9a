package io.drasavia.ui.screens.mylist.comment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.themeColors as appColors
import io.drasavia.ui.compose.theme.themeTypography as appTypography
import io.drasavia.R
import io.drasavia.model.CommentsItem
import io.drasavia.ui.compose.theme.DrasaviaTheme

// Adds one row per comment, keyed by the comment id, and a trailing loading row while the next page loads.
private fun LazyListScope.addCommentItems(
    comments: List<CommentsItem>,
    isPagingLoadingVisible: Boolean,
    authorUid: String,
    selectedEmotionIds: Set<String>,
    onProfileClick: (CommentsItem) -> Unit,
    onMenuClick: (CommentsItem) -> Unit,
    onEmotionClick: (CommentsItem) -> Unit,
    onTranslationClick: (Int, CommentsItem) -> Unit,
    onWriteReplyClick: (CommentsItem) -> Unit,
) {
    // Keys must be unique in the list. Two comments with the same id would make the lazy list
    // throw.
    itemsIndexed(
        items = comments,
        key = ::commentIdOf
    ) { index, comment ->
        MyListCommentItem(
            index = index,
            comment = comment,
            authorUid = authorUid,
            selectedEmotionIds = selectedEmotionIds,
            onProfileClick = onProfileClick,
            onMenuClick = onMenuClick,
            onEmotionClick = onEmotionClick,
            onTranslationClick = onTranslationClick,
            onWriteReplyClick = onWriteReplyClick
        )
    }

    if (isPagingLoadingVisible) {
        // This fixed key must not equal any comment id, or the two keys would clash. It is emitted
        // after every comment, so the indicator is always last.
        item(
            key = "append_loading",
            contentType = null
        ) {
            progressIndicatorItem()
        }
    }
}

@Composable
fun MyListCommentLoginModal(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // Only the top corners are rounded. The bottom corners stay square.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = DrasaviaTheme.colors.modalBackground
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The End arrangement pushes the close button to the right edge of the full-width row.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(onClick = onCloseClick, content = { StrokeIcon20(MyIcon.CLOSE) })
            }
            Text(
                text = stringResource(id = R.string.login_modal_desc),
                style = appTypography().heading,
                color = appColors().primaryText
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.login_modal_title),
                style = appTypography().body,
                color = appColors().secondaryText
            )
            Spacer(modifier = Modifier.height(28.dp))
            // Both buttons use the same 8.dp radius and 40.dp height so they match in size.
            GradientPrimaryButton(
                text = stringResource(id = R.string.btn_go_login),
                onClick = onLoginClick,
                style = appTypography().button,
                shapeRadius = 8.dp,
                height = 40.dp
            )
            Spacer(modifier = Modifier.height(12.dp))
            OutlinedPrimaryButton(
                text = stringResource(id = R.string.btn_cancel),
                onClick = onCancelClick,
                style = appTypography().button,
                shapeRadius = 8.dp,
                height = 40.dp
            )
        }
    }
}

/**
 * The index is ignored, so a row's key depends only on the comment id and the row keeps its state
 * when comments are added or removed above it.
 */
private fun commentIdOf(index: Int, comment: CommentsItem): Any {
    return comment.id
}
