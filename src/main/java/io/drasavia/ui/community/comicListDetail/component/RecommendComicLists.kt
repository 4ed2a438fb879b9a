/*
 * Renders a titled section that lays out recommended comic-list posts as a two-column grid of
 * cards. RecommendComicLists draws a header row, which is clickable only when a scheme is given.
 * It then reads the available width through BoxWithConstraints to size each column, and passes
 * each post to ListCardItem inside a FlowRow. ListCardItem draws one fixed-height card with a
 * cropped image, a bold title and the first author's account info. Item clicks pass only the post
 * id upward, while header clicks open the scheme and log an analytics event.
 */
package io.drasavia.ui.community.comicListDetail.component

import kotlinx.collections.immutable.ImmutableList
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme
import coil3.compose.AsyncImage
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.community.common.AccountInfo
import androidx.compose.foundation.clickable
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.utils.openScheme

/**
 * This one value sets the FlowRow's items per row, the divisor for the column width and the spacer
 * fill count, so changing it keeps all three in step.
 */
private const val GRID_COLUMN = 2

@Composable
fun RecommendComicLists(
    title: String,
    scheme: String?,
    posts: ImmutableList<ElementItem>?,
    modifier: Modifier = Modifier,
    onClickItem: (id: Int) -> Unit,
) {
    // The context is read here because the clickable lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .let { base ->
                    scheme?.let {
                        base.clickable {
                            context.openScheme(scheme)
                            nclick(NClick.OSHICOMIC_DETAIL_BOTTOM_MORE, keyword = scheme)
                        }
                    } ?: base
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the title take whatever width the 20dp chevron leaves, and a long
            // title is shortened in the middle rather than at the end.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.headline,
                maxLines = 1,
                overflow = TextOverflow.MiddleEllipsis,
            )
            // The chevron appears under the same condition that makes the row clickable, so it
            // only shows when tapping does something.
            if (scheme != null) {
                Icon(
                    painterResource(id = R.drawable.ic_chevron_right_abc),
                    null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.colors.textPrimary
                )
            }
        }
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            val itemSpacing = spaceConfig(12.dp, 24.dp)
            // Two columns share one spacing gap, so each column gets half of what remains. For
            // example, a 360dp width with 12dp spacing gives (360 - 12) / 2 = 174dp per card, and
            // two cards plus the gap fill the row exactly.
            val columnWidth = (maxWidth - itemSpacing) / GRID_COLUMN
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                verticalArrangement = Arrangement.spacedBy(spaceConfig(16.dp, 24.dp)),
                maxItemsInEachRow = GRID_COLUMN,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spaceConfig(16.dp, 24.dp)),
            ) {
                // A null list is treated as empty: the grid then draws nothing but its top
                // padding, while the header still shows.
                posts.orEmpty().forEach { post ->
                    ListCardItem(
                        post = post,
                        modifier = Modifier
                            .width(columnWidth),
                        onClick = { onClickItem.invoke(post.id) },
                    )
                }
                // For example, 5 posts give 5 % 2 = 1, so one spacer of columnWidth is added,
                // while 4 posts give 0 and none is added.
                val fillBox = posts.orEmpty().size % GRID_COLUMN
                if (fillBox != 0) {
                    // 最終行の空きをSpacerで埋める
                    repeat(GRID_COLUMN - fillBox) {
                        Spacer(
                            modifier = Modifier
                                .width(columnWidth)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ListCardItem(
    post: ElementItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val cardShape = RoundedCornerShape(spaceConfig(12.dp, 16.dp))
    Card(
        modifier = modifier,
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = ComicoTheme.colors.container,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = ComicoTheme.colors.border,
        ),
        onClick = onClick,
    ) {
        // A fixed card height keeps cards in the same row aligned whatever their title length.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(spaceConfig(176.dp, 321.dp)),
        ) {
            // The URL goes through optImgUrl with the banner size preset, and Crop fills the
            // fixed-height box without distortion. The placeholder drawable shows until the image
            // loads.
            AsyncImage(
                model = optImgUrl(post.imageUrl, sizes = OptimizeSizes.HOME_TOP_BANNER),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(spaceConfig(100.dp, 209.dp)),
                placeholder = painterResource(R.drawable.dummy_place_horizontal_image),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = spaceConfig(8.dp, 12.dp))
                    .padding(top = spaceConfig(4.dp, 12.dp), bottom = spaceConfig(8.dp, 12.dp)),
            ) {
                // A null title is shown as empty text, clipped with an ellipsis after two lines.
                Text(
                    text = post.title.orEmpty(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold),
                )
                // The weighted spacer takes the leftover height, pushing the author info toward
                // the bottom whether the title uses one line or two.
                Spacer(modifier = Modifier.weight(1f))
                // Only the first author is shown; a null or empty author list gives an empty
                // nickname and a null avatar URL.
                AccountInfo(
                    avatarSize = spaceConfig(24.dp, 32.dp),
                    textStyle = AppTheme.typography.caption.copy(fontWeight = FontWeight.Medium),
                    spacing = 4.dp,
                    nickname = post.authors?.firstOrNull()?.name.orEmpty(),
                    avatarUrl = post.authors?.firstOrNull()?.avatarImageUrl,
                    maxLines = 1,
                )
            }
        }
    }
}

@Composable
@Preview
internal fun RecommendComicListsPreview() {
    // ComicoTheme and AppTheme both alias DrasaviaTheme, so the preview wraps the same theme the
    // components read their colors from.
    ComicoTheme(
        darkTheme = false,
    ) {
        // With a null scheme and null posts, the preview shows only a non-clickable header without
        // a chevron, above an empty grid.
        RecommendComicLists(
            title = "Recommend",
            scheme = null,
            posts = null,
            onClickItem = {},
        )
    }
}
