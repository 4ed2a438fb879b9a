/*
 * Renders a post's action row: a comment count and icon, a like count and icon, and a share icon
 * pushed to the far end. Liked and commented flags pick the drawables and the like tint. Clicks
 * are reported only through the three callbacks and no state is kept here, so the caller must
 * recompose with new counts and flags for the bar to change. Comment and like clicks run inside
 * unduplicateState, while the share click calls through directly.
 */
package io.drasavia.ui.community.comicListDetail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import io.drasavia.ui.compose.theme.DrasaviaTheme

import io.drasavia.R
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.ui.compose.IconWithSingleTextView
import io.drasavia.ui.screens.home.compose.clickWithoutRipple

@Composable
fun TimelinePostActionBar(
    commentCount: Int,
    likeCount: Int,
    isLiked: Boolean,
    isCommented: Boolean,
    modifier: Modifier = Modifier,
    onClickComments: () -> Unit,
    onClickLike: (Boolean, Int) -> Unit,
    onClickShare: () -> Unit
) {

    // Comment counts above 999 are capped, so 1500 shows "999+" and 999 shows "999"; the like
    // count below is not capped and uses "%,d" grouping with the default locale instead, so 12345
    // shows "12,345" in an English locale.
    val commentText = if (commentCount > 999) { "999+" } else { "$commentCount" }
    // Only the drawable follows isCommented; the comment icon's tint stays base_like_inactive in
    // both states.
    val isCommentIcon = if (isCommented) {
        R.drawable.ic_post_comment_active
    } else {
        R.drawable.ic_post_comment
    }
    val isLikeIcon = if (isLiked) {
        R.drawable.ic_post_like_active
    } else {
        R.drawable.ic_post_like
    }
    // Unlike the comment icon, the like tint changes with isLiked as well as the drawable.
    val likeIconTint = if (isLiked) {
        R.color.base_like_active
    } else {
        R.color.base_like_inactive
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        // Comment section
        IconWithSingleTextView(
            text = commentText,
            icon = isCommentIcon,
            modifier = Modifier.clickWithoutRipple {
                unduplicateState {
                    onClickComments.invoke()
                }
            },
            textColor = R.color.base_content_inactive,
            iconTint = R.color.base_like_inactive,
            style = DrasaviaTheme.typography.body,
            spacing = 4.dp
        )

        Spacer(modifier = Modifier.width(16.dp))

        // Like section
        IconWithSingleTextView(
            text = String.format("%,d", likeCount),
            icon = isLikeIcon,
            modifier = Modifier.clickWithoutRipple {
                unduplicateState {
                    // Passes the values from this composition, before the click, so the caller
                    // decides the new liked state and count from them.
                    onClickLike.invoke(isLiked, likeCount)
                }
            },
            textColor = R.color.base_content_inactive,
            iconTint = likeIconTint,
            style = DrasaviaTheme.typography.body,
            spacing = 4.dp
        )

        // weight(1f) takes all width left over in the Row, which pushes the share icon to the end.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.ic_post_share),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickWithoutRipple {
                    onClickShare()
                },
            tint = DrasaviaTheme.colors.icon
        )

    }
}
