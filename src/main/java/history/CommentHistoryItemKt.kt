/*
 * Renders one entry of a comment history list as a Compose row, with a chapter thumbnail on the
 * left and a column on the right. The column shows the content and chapter names, then the stamp
 * and comment text or a spoiler blind, then a notice for admin-deleted comments, the like and
 * other actions with the posted date, and finally a divider. Everything shown is read from the
 * CommentsItem, the stamp string and the isOwnComment flag. The only state kept across
 * recompositions is the remembered date string, and every tap is passed up through the callbacks.
 */
package history

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.model.CommentsItem
import io.drasavia.model.ContentType
import io.drasavia.ui.common.compose.ClickableText
import io.drasavia.ui.common.compose.blindContent
import io.drasavia.ui.common.compose.likeActionArea
import io.drasavia.ui.common.compose.otherActionArea
import io.drasavia.ui.common.compose.stripPlaceholders
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.screens.home.compose.clickableItem
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.ui.compose.theme.themeColors
import io.drasavia.ui.compose.theme.themeTypography
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme

/**
 * stampUrl is called only when stamp is non-null, and onClickShowComment gets back the same
 * comment this item received; isOwnComment and the like, delete and report callbacks are handed on
 * unchanged to the shared action areas.
 */
@Composable
fun CommentHistoryItem(
    comment: CommentsItem,
    stamp: String?,
    stampUrl: (stamp: String) -> String,
    isOwnComment: Boolean,
    onClick: () -> Unit,
    onClickLike: () -> Unit,
    onDelete: () -> Unit,
    onReport: () -> Unit,
    onClickLink: () -> Unit,
    onClickShowComment: (CommentsItem) -> Unit
) {
    // Only the row background and the comment text use these disabled colors, while the names and
    // date keep fixed theme colors, so an admin-deleted entry still shows where it came from.
    val isInvalid = comment.isAdminDeleteStatus()
    val contentColor = if (isInvalid) ComicoTheme.colors.textDisabled else ComicoTheme.colors.textPrimary
    val backgroundColor = if (isInvalid) ComicoTheme.colors.backgroundDisabled else ComicoTheme.colors.background
    val context = LocalContext.current
    // Keyed on id and postedAt, so the date text is formatted again only when either changes; the
    // context is captured but is not a key.
    val date = remember(comment.id, comment.postedAt) {
        comment.commentedDate(context)
    }
    // Used only as the fallback in the thumbnail height choice below.
    val isMagazine = comment.contentType == ContentType.magazine_comic.code

    // The background comes before the padding, so the 16dp top gap and the start inset are filled
    // with the same disabled or normal color as the content.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .padding(top = 16.dp)
            .padding(start = sectionPaddingHorizontal())
            .clickableItem { onClick() },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Wide thumbnails get the taller size; without an aspect, magazine comics do
        val isHorizontal = comment.chapterThumbnailAspect?.let { thumbnailAspect ->
            thumbnailAspect.toFloat() > 1.0f
        } ?: isMagazine
        // The width is fixed at 40dp. For example, an aspect of 1.5 gives 56dp tall, 0.7 gives
        // 30dp, and a null aspect on a magazine comic gives 56dp. The placeholder drawable shows
        // while the image loads.
        AsyncImage(
            model = optImgUrl(
                comment.chapterThumbnail?.url,
                OptimizeSizes.EP_THUMBNAIL
            ),
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.loadingstate_webtoon),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(40.dp, if (isHorizontal) 56.dp else 30.dp)
                .border(
                    BorderStroke(1.dp, colorResource(id = R.color.charcoalGrey_opacity10)),
                    shape = RoundedCornerShape(4.dp)
                )
                .clip(RoundedCornerShape(4.dp))
        )
        // Puts 16dp between the text block and the divider below it.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The end padding is applied here rather than on the outer column, so the text stops
            // short of the edge while the divider at the bottom runs to the row's end.
            Column(
                modifier = Modifier.padding(end = sectionPaddingHorizontal())
            ) {
                comment.contentName?.let {
                    Text(
                        text = it,
                        style = ComicoTheme.typography.body,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = ComicoTheme.colors.textPrimary
                    )
                }
                comment.chapterName?.let {
                    Text(
                        text = it,
                        style = ComicoTheme.typography.subtitle,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = ComicoTheme.colors.textSecondary
                    )
                }
                // With spoilers set, both the stamp and the text are replaced by the blind.
                // Tapping the blind only reports the comment upward, and this composable never
                // clears the flag itself.
                if (!comment.spoilers) {
                    if (stamp != null) {
                        // The stamp is drawn at spaceConfig(120.dp, 140.dp), and if its image
                        // fails to load, the default stamp drawable is shown.
                        val url = stampUrl(stamp)
                        AsyncImage(
                            model = url,
                            contentDescription = null,
                            error = painterResource(id = R.drawable.ic_default_stamp),
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(spaceConfig(120.dp, 140.dp)),
                        )
                    }

                    // The text is omitted when the stripped result is empty, so such a comment
                    // shows only its stamp, if it has one.
                    if (stripPlaceholders(comment).isNotEmpty()) {
                        val text = stripPlaceholders(comment)
                        Text(
                            text = text,
                            style = ComicoTheme.typography.body,
                            color = contentColor,
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }
                } else {
                    blindContent(
                        modifier = Modifier.padding(top = 4.dp),
                        onClick = {
                            onClickShowComment(comment)
                        }
                    )
                }
                // This check is independent of the spoiler branch, so the notice appears for
                // admin-deleted comments whether or not they are blinded. Its link tap goes to
                // onClickLink.
                if (isInvalid) {
                    ClickableText(
                        prefixResId = R.string.comment_title_invalid_comment_1,
                        suffixResId = R.string.comment_title_invalid_comment_2,
                        style = themeTypography().body,
                        color = themeColors().textNotice,
                        linkColor = themeColors().textLink,
                        modifier = Modifier.padding(top = 4.dp),
                        onClick = onClickLink
                    )
                }

                // SpaceBetween keeps the actions at the start and pushes the date to the far end
                // of the full width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The IntrinsicSize.Min height gives the row a bounded height, so the
                    // divider's fillMaxHeight matches the taller action area instead of
                    // stretching.
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        val liked = comment.reaction.liked
                        val likeCount = comment.totalLikes
                        likeActionArea(liked, onClickLike, likeCount)

                        VerticalDivider(modifier = Modifier.fillMaxHeight())

                        val reported = comment.reaction.reported

                        // The reported flag comes from the comment's own reaction, together with
                        // the ownership flag and both callbacks.
                        otherActionArea(
                            isOwnComment,
                            reported,
                            null,
                            onDelete,
                            onReport
                        )
                    }
                    // The date always uses the disabled text color, even when the comment is
                    // valid.
                    Text(
                        text = date,
                        style = ComicoTheme.typography.caption,
                        maxLines = 1,
                        color = ComicoTheme.colors.textDisabled
                    )
                }
            }
            // The divider sits inside the right column, so it starts after the thumbnail and the
            // 12dp gap rather than at the row's start.
            HorizontalDivider(
                color = colorResource(id = R.color.greyish)
            )
        }
    }
}
