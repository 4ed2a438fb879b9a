package io.drasavia.ui.screens.mylist.comment

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.StampItem
import io.drasavia.ui.common.compose.CommentInputArea
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.clickWithoutRipple
import stamp.StampList
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * Bottom bar for comments: shows the comment input when showCommentInput is true, otherwise a
 * login button. isLogin is passed to the input separately and does not choose the branch.
 */
@Composable
fun CommentBottomBar(
    value: String,
    isLogin: Boolean,
    @StringRes idStringUser: Int,
    permissionErrorMessage: String,
    selectedStampSetId: String,
    historyStamps: StampList,
    stamps: StampList,
    isShowStampPicker: Boolean,
    showSpoilerButton: Boolean,
    onShowStampChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    onSend: (String) -> Unit,
    onGuidelineClick: () -> Unit,
    showCommentInput: Boolean,
    onLoginClick: () -> Unit,
    checkPermission: () -> Unit,
    resetErrorMessage: () -> Unit,
    onPageChanged: (String) -> Unit,
    onChangeSpoiler: () -> Unit,
    onClickStamp: (StampItem) -> Unit,
    sendNClickWhenClickIcon: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here because the drawBehind lambda runs at draw time, outside composition, so theme
    // values must be captured beforehand.
    val lineColor = DrasaviaTheme.colors.divider
    // drawBehind comes before both paddings, so the top line spans the full width, including the
    // horizontal padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(DrasaviaTheme.colors.background)
            // Empty click handler keeps taps from reaching the content behind the bar
            .clickWithoutRipple {}
            // Top border line
            .drawBehind {
                // Converted at draw time so the line stays 1dp thick at any screen density. It
                // sits at y = 0, the top edge.
                val stroke = 1.dp.toPx()
                drawLine(
                    color = lineColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = stroke
                )
            }
            .navigationBarsPadding()
            .padding(horizontal = sectionPaddingHorizontal())
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showCommentInput) {
            // Arguments are positional, so their order must match CommentInputArea's parameters.
            // It differs from this function's order, with showSpoilerButton moved after
            // onClickStamp.
            CommentInputArea(
                value,
                isLogin,
                stringResource(idStringUser),
                permissionErrorMessage,
                selectedStampSetId,
                historyStamps,
                stamps,
                isShowStampPicker,
                onValueChange,
                onSend,
                onGuidelineClick,
                checkPermission,
                resetErrorMessage,
                onPageChanged,
                onChangeSpoiler,
                onClickStamp,
                showSpoilerButton,
                onShowStampChange,
                sendNClickWhenClickIcon,
                Modifier.fillMaxWidth()
            )
        } else {
            LoginToCommentButton(
                onLoginClick,
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            )
        }
    }
}

@Composable
fun CommentError(onRetry: () -> Unit, modifier: Modifier = Modifier, retryType: String? = null) {
    // The Column does not size itself, so centering only has an effect when the caller's modifier
    // gives it extra space.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.drasavia_common_network_error),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.cap1
        )

        // Shown only when retryType is non-null. An empty string still adds an empty Text.
        retryType?.let {
            Text(
                text = retryType,
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.cap1,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        TextButton(
            onClick = onRetry
        ) {
            Text(
                text = stringResource(id = R.string.drasavia_common_retry),
                style = TextStyle(
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
