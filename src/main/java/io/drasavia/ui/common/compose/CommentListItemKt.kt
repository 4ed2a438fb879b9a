/*
 * Renders one row of a comment list with Jetpack Compose: CommentListItem lays out the avatar, the
 * author line, the body and the action row, and hands each part to the smaller composables below
 * it. When the comment is flagged as a spoiler, BlindContent replaces the stamp image and the
 * text. The regex helpers at the end read `${name}` placeholders inside the comment text. All
 * clicks go up through the callback parameters, so the caller owns every change of state, such as
 * liking, reporting or revealing a spoiler.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.model.CommentsItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.clickWithoutRipple as noRippleClickable
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.utils.getFormatViewCount

@Composable
fun CommentListItem(
    comment: CommentsItem,
    imageUrl: String?,
    onLike: () -> Unit,
    isMine: Boolean,
    stampUrl: (String) -> String,
    modifier: Modifier = Modifier,
    onEdit: (() -> Unit)? = null,
    onDelete: () -> Unit,
    onReport: () -> Unit,
    onAuthorClick: ((CommentsItem) -> Unit)? = null,
    onClickShowComment: () -> Unit
) {

    val context = LocalContext.current
    // The date string is rebuilt only when the comment id or its posting time changes, so other
    // recompositions reuse the cached value; the context is not a key, so a locale change alone
    // does not refresh it.
    val commentedDate = remember(comment.id, comment.postedAt) {
        comment.commentedDate(context)
    }

    val baseModifier = modifier.fillMaxWidth()
    // With onAuthorClick set, a tap anywhere on the item calls it with this comment, through the
    // imported clickWithoutRipple wrapper; when it is null the column gets no click handler at
    // all.
    Column(
        modifier = onAuthorClick?.let { click -> baseModifier.noRippleClickable { click(comment) } } ?: baseModifier,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            AuthorAvatar(
                width = 48.dp,
                imageUrl = comment.author?.profileImageUrl
            )

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1f lets the nickname take the width that remains after the date,
                        // and it ends in an ellipsis, so a long name never pushes the date out of
                        // the row.
                        Text(
                            modifier = Modifier.weight(1f).padding(end = 4.dp),
                            text = comment.author?.nickname ?: stringResource(R.string.nickname),
                            color = DrasaviaTheme.colors.textPrimary,
                            style = DrasaviaTheme.typography.name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = commentedDate,
                            color = DrasaviaTheme.colors.textTertiary,
                            style = DrasaviaTheme.typography.small,
                            maxLines = 1
                        )
                    }
                    // A spoiler comment shows neither the stamp nor the text, only the
                    // BlindContent prompt; revealing it is left to the caller through
                    // onClickShowComment.
                    if(!comment.spoilers) {
                        imageUrl?.let {
                            // The stamp is drawn only when imageUrl is non-null, with the URL
                            // built by the caller's stampUrl; the blank-stamp drawable is shown
                            // until the image loads.
                            AsyncImage(
                                model = stampUrl(it),
                                contentDescription = null,
                                modifier = Modifier.size(spaceConfig(120.dp, 140.dp)),
                                placeholder = painterResource(id = R.drawable.ic_blank_stamp),
                                contentScale = ContentScale.Crop
                            )
                        }
                        // The text element is omitted when nothing remains after placeholders are
                        // removed; for example, a comment of just "${smile}" shows only the stamp.
                        if(comment.stripPlaceholders().isNotEmpty()){
                            Text(
                                text = comment.stripPlaceholders(),
                                color = DrasaviaTheme.colors.textBody,
                                style = DrasaviaTheme.typography.body
                            )
                        }
                    }else{
                        BlindContent(onClickShowComment = onClickShowComment)
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LikeActionArea(
                        liked = comment.reaction.liked,
                        onLike = onLike,
                        count = comment.likesValue(0)
                    )
                    OtherActionArea(
                        isMine = isMine,
                        reported = comment.reaction.reported,
                        onEdit = onEdit,
                        onDelete = onDelete,
                        onReport = onReport
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(top = 4.dp),
                    thickness = 1.dp,
                    color = DrasaviaTheme.colors.separator
                )
            }
        }
    }
}

@Composable
fun BlindContent(modifier: Modifier = Modifier, onClickShowComment: () -> Unit){
    // Because padding comes before background, the colored area is inset by 4dp on every side
    // within the 64dp-high box. The box also registers an empty click action, and only the
    // underlined text below calls onClickShowComment.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(4.dp)
            .background(DrasaviaTheme.colors.background)
            .noRippleClickable {},
        contentAlignment = Alignment.Center
    ) {

        Text(
            text = stringResource(R.string.spoilers_comment),
            modifier = Modifier.clickable { onClickShowComment() },
            color = DrasaviaTheme.colors.textSecondary,
            textDecoration = TextDecoration.Underline,
            style = DrasaviaTheme.typography.small
        )
    }

}

@Composable
fun OtherActionArea(
    isMine: Boolean,
    reported: Boolean,
    onEdit: (() -> Unit)?,
    onDelete: () -> Unit,
    onReport: () -> Unit
) {
    // The author of a comment sees Edit and Delete. Report is offered only for other
    // people's comments.
    when {
        isMine -> {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When onEdit is null, the Edit label and its divider are both left out, so the
                // author sees only Delete.
                onEdit?.let {
                    Text(
                        modifier = Modifier.clickable { onEdit() },
                        text = stringResource(R.string.edit),
                        color = DrasaviaTheme.colors.textSecondary,
                        style = DrasaviaTheme.typography.small
                    )
                    VerticalDivider(
                        modifier = Modifier.height(10.dp).padding(horizontal = 8.dp),
                        color = DrasaviaTheme.colors.divider
                    )
                }
                Text(
                    modifier = Modifier.clickable { onDelete() },
                    text = stringResource(R.string.delete),
                    color = DrasaviaTheme.colors.textSecondary,
                    style = DrasaviaTheme.typography.small
                )
            }
        }
        else -> {
            // Once a comment is reported, the label switches to the reported string and its click
            // does nothing, so onReport cannot be sent again from this row.
            val model = when (reported) {
                true -> Modifier.noRippleClickable {}
                else -> Modifier.clickable { onReport() }
            }
            val text = when (reported) {
                true -> stringResource(R.string.comment_reported)
                else -> stringResource(R.string.report)
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = text,
                    modifier = model,
                    color = DrasaviaTheme.colors.textSecondary,
                    style = DrasaviaTheme.typography.small
                )
            }
        }
    }
}

@Composable
fun LikeActionArea(
    liked: Boolean,
    onLike: () -> Unit,
    count: Int
) {
    // The liked flag picks the icon; the count is shown either way.
    val likeIcon = when {
        liked -> R.drawable.icon_coomoon_like
        else -> R.drawable.icon_coomoon_dislike
    }
    // The whole row, icon and number together, is the tap target for onLike; this composable does
    // not flip the icon itself, so the new state must come back through the liked argument.
    Row(
        modifier = Modifier.clickable { onLike() },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(likeIcon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = DrasaviaTheme.colors.textPrimary
        )
        Text(
            text = getFormatViewCount(count),
            color = DrasaviaTheme.colors.textSecondary,
            style = DrasaviaTheme.typography.small
        )
    }
}

@Composable
fun AuthorAvatar(
    width: Dp,
    imageUrl: String?,
    modifier: Modifier = Modifier, height: Dp = width
) {
    // A null, empty or whitespace-only URL falls back to the bundled default avatar instead of
    // starting a network load.
    if (!imageUrl.isNullOrBlank()) {
        // The outer box is sized by width and clipped to a circle with a 1dp border, while the
        // inner image is sized by height; height defaults to width, and a larger height would be
        // cut off by the box's clip.
        Box(
            modifier = modifier
                .size(width)
                .clip(CircleShape)
                .background(DrasaviaTheme.colors.background)
                .border(1.dp, DrasaviaTheme.colors.border, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The request goes through optImgUrl with the AVATAR size rather than using the raw
            // URL, and crossfade blends the image in when it arrives.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(optImgUrl(imageUrl, OptimizeSizes.AVATAR))
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(height)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    } else {
        // The default image takes the same caller modifier, width and circular clip, but it gets
        // no border or background.
        Image(
            painter = painterResource(id = R.drawable.avatar_default),
            contentDescription = null,
            modifier = modifier
                    .size(width)
                    .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    }
}

// Comment text with all ${...} placeholders removed
fun CommentsItem.stripPlaceholders(): String {
    // A placeholder is `${` followed by 2 to 20 letters, digits or underscores, then `}`. For
    // "Nice ${smile} one" the result is "Nice  one", with both spaces kept, while "${a}" (one
    // character) and "${a-b}" (a hyphen) stay in the text as they are.
    val placeholderRegex = Regex("\\$\\{[a-zA-Z0-9_]{2,20}\\}")
    return comment.replace(placeholderRegex, "")
}

// Name inside the first ${...} placeholder of the comment, if any
fun CommentsItem.extractPlaceholder(): String? {
    val placeholderRegex = Regex("\\$\\{([a-zA-Z0-9_]{2,20})\\}")
    // Only the first match counts, and group 1 is the name without the braces: "${wave} hi
    // ${smile}" gives "wave". It returns null when no placeholder matches.
    return placeholderRegex.find(comment)?.groups?.get(1)?.value
}
