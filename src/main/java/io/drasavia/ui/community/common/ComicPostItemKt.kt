/*
 * Renders one timeline post as a vertical card: an author row with avatar, nickname and posted
 * date, a thumbnail held to a fixed aspect ratio, then the title, an optional description and the
 * action bar. Layout depends on orientation and isTablet(). On tablets, a weighted text column
 * with a flexible spacer keeps the action bar at the bottom of whatever height the parent gives.
 * All user actions leave through the callbacks, and the like callback also receives the post's id.
 */
package io.drasavia.ui.community.common

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.model.TimeLinePost
import io.drasavia.model.postedDate
import io.drasavia.ui.community.comicListDetail.component.TimelinePostActionBar
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun ComicPostItem(
    timeLinePost: TimeLinePost,
    modifier: Modifier = Modifier,
    onClickProfile: () -> Unit,
    onClickComments: () -> Unit,
    onClickLike: (Boolean, Int, Int) -> Unit,
    onClickShare: () -> Unit
) {
    val context = LocalContext.current
    // Read from the current configuration, so rotating the device recomposes with the other ratio.
    val isLandscape = LocalConfiguration.current.orientation == ORIENTATION_LANDSCAPE

    // Width-to-height ratio of the thumbnail; for example a 480dp wide tablet gets 480 / 2.4 =
    // 200dp of image height in landscape and about 310dp in portrait.
    val ratio = if (isTablet()) {
        if (isLandscape) {
            2.4f
        } else {
            1.55f
        }
    } else {
        1.67f
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val typo = DrasaviaTheme.typography
        val color = DrasaviaTheme.colors

        // A missing nickname or creation time falls back to an empty string rather than hiding the
        // row.
        AccountInfo(
            40.dp,
            typo.label,
            8.dp,
            timeLinePost.user.nickname ?: "",
            timeLinePost.user.avatarUrl,
            1,
            Modifier.padding(horizontal = spaceConfig(0.dp, 12.dp)),
            36.dp,
            color.textPrimary,
            timeLinePost.createdAt?.let { postedDate(it, context) } ?: "",
            onClickProfile
        )
        Spacer(Modifier.height(8.dp))

        // ContentScale.Fit keeps the whole thumbnail visible inside the fixed-ratio box, and the
        // same no-image drawable stands in while loading and on failure.
        AsyncImage(
            model = timeLinePost.thumbnailUrl.optImgUrl(OptimizeSizes.HOME_TOP_BANNER),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio)
                .clip(RoundedCornerShape(spaceConfig(16.dp, 0.dp))),
            placeholder = painterResource(R.drawable.img_noimg),
            error = painterResource(R.drawable.img_noimg),
            contentScale = ContentScale.Fit
        )

        // The weight is applied only on tablets, where it makes this column take the height left
        // over in the outer Column, which the weighted spacer below then fills.
        Column(
            modifier = Modifier
                .padding(horizontal = spaceConfig(4.dp, 12.dp))
                .run {
                    if (isTablet()) weight(1f)
                    else this
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = timeLinePost.title,
                color = color.textPrimary,
                style = typo.title
            )
            // A null or empty description drops both the text and its spacer.
            timeLinePost.description?.takeIf { it.isNotEmpty() }?.let {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = it,
                    color = color.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typo.body
                )
            }
            // On tablets this spacer absorbs the remaining height, pinning the action bar to the
            // bottom; on phones it is a fixed 16dp gap.
            Spacer(
                if (isTablet()) {
                    Modifier.weight(1f)
                } else {
                    Modifier.height(16.dp)
                }
            )
            // A null liked flag shows as not liked, and the bar's (like, count) callback is
            // widened to (like, post id, count) before reaching onClickLike.
            TimelinePostActionBar(
                commentCount = timeLinePost.totalComments,
                likeCount = timeLinePost.totalLikes,
                isLiked = timeLinePost.liked ?: false,
                isCommented = timeLinePost.commented,
                onClickComments = onClickComments,
                onClickLike = { like, count ->
                    onClickLike.invoke(like, timeLinePost.id, count)
                },
                onClickShare = onClickShare
            )
        }
    }
}

@Preview
@Composable
internal fun TimelinePostItemPreview() {
    // Uses the model's mock post with empty callbacks, so taps do nothing.
    val post = TimeLinePost.mock()

    ComicPostItem(
        timeLinePost = post,
        onClickProfile = {},
        onClickComments = {},
        onClickLike = { _, _, _ -> },
        onClickShare = {}
    )
}
