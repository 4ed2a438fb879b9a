/*
 * Draws the information block at the top of a comic's home screen: status badges, icon-and-text
 * facts, the title, author and genre tags, a key visual or cover thumbnail, and an action bar.
 * ContentMainInfoArea picks one of two layouts, depending on whether the item has a key visual
 * URL, and passes the ContentItem to the private MainInfoHeader and MainInfoContent overloads.
 * Each item-taking overload turns the item into plain values and calls a second overload of the
 * same name, which builds the UI. Taps on the tags, the publish day and the action bar go to
 * caller lambdas, while taps on access-type, completed and original markers open an in-app scheme
 * directly. No state is kept, since everything comes from parameters and the theme.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.utils.getFormatViewCount
import io.drasavia.utils.openScheme
import java.text.NumberFormat
import java.util.Locale

/**
 * Path segment added to the all_comic scheme when the original mark is tapped, so it opens
 * ".../menu/all_comic/original".
 */
private const val ORIGINAL_PARAM = "original"

/**
 * Fills the parent's height, so it needs a parent with a bounded height, such as MainInfoHeader's
 * IntrinsicSize.Min row. The padding is applied on both sides, so the default 6.dp leaves 12.dp of
 * space around the line.
 */
@Composable
fun CommonVerticalDivider(color: Color = DrasaviaTheme.colors.dividerColor, width: Dp = 6.dp) {
    VerticalDivider(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = width),
        color = color
    )
}

/**
 * The clip comes before the background, so the fill gets rounded corners. The clickable comes
 * before the padding, so the 4.dp by 2.dp padding also responds to taps.
 */
@Composable
fun ContentBadge(text: String, color: Color, backgroundColor: Color = Color.White, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(2.dp))
            .background(backgroundColor)
            .clickable { onClick() }
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = color,
        fontWeight = FontWeight.Bold,
        style = DrasaviaTheme.typography.textStyle,
    )
}

/**
 * Previews only the action bar, showing the unsubscribed icon in white on black.
 */
@Preview
@Composable
internal fun ContentInfoAreaPreview() = DrasaviaTheme(false) {
    MainInfoBottom(
        subscribed = false,
        backgroundColor = Color.Black,
        contentColor = Color.White,
        onClickSubscribe = {},
        onClickShare = {},
        onClickContentInfo = {}
    )
}

/**
 * The view count is formatted once here and passed down as text. With a key visual, the header and
 * tags are stacked on backgroundColor and the image sits inside MainInfoContent. Without one, the
 * header and tags sit beside a cover thumbnail on a transparent background.
 */
@Composable
fun ContentMainInfoArea(
    content: ContentItem,
    viewCount: Long,
    backgroundColor: Color,
    onClickAuthor: (authorName: String) -> Unit,
    onClickMainCategory: () -> Unit,
    onClickHeader: (() -> Unit)?
) {
    // True only when keyVisual is non-null and its url is non-null, so a key visual with a null
    // url takes the thumbnail layout.
    val hasKv = content.keyVisual?.url != null
    // The width fraction for the header and tag column. With a key visual it is the full width.
    // Otherwise it is 0.93 on phones, so a 300.dp column gives about 279.dp, and 0.7 on tablets.
    val leftPercent = if (hasKv) 1.0f else {
        if (isTablet()) 0.7f else 0.93f
    }
    val viewCountStr = getFormatViewCount(viewCount)

    // In this branch the header badges use backgroundColor. The other branch uses the theme's
    // headerColor instead.
    if (hasKv) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
        ) {
            MainInfoHeader(
                item = content,
                viewCount = viewCountStr,
                color = backgroundColor,
                modifier = Modifier.padding(horizontal = spaceConfig(16.dp, 24.dp)),
                onClickHeader = onClickHeader
            )

            MainInfoContent(
                item = content,
                hasKeyVisual = true,
                modifier = Modifier
                    .padding(horizontal = spaceConfig(16.dp, 24.dp))
                    .fillMaxWidth(leftPercent),
                onClickAuthor = onClickAuthor,
                onClickMainCategory = onClickMainCategory
            )
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
        ) {
            // The text column has weight 1f, so it takes whatever width is left after the
            // fixed-size cover image is measured.
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    MainInfoHeader(
                        item = content,
                        viewCount = viewCountStr,
                        color = DrasaviaTheme.colors.headerColor,
                        modifier = Modifier
                            .padding(start = spaceConfig(16.dp, 24.dp))
                            .fillMaxWidth(leftPercent),
                        onClickHeader = onClickHeader
                    )

                    MainInfoContent(
                        item = content,
                        hasKeyVisual = false,
                        modifier = Modifier
                            .padding(start = spaceConfig(16.dp, 24.dp))
                            .fillMaxWidth(leftPercent),
                        onClickAuthor = onClickAuthor,
                        onClickMainCategory = onClickMainCategory
                    )
                }

                // The height is 152.dp or 213.dp, chosen by spaceConfig, and the 0.7 aspect ratio
                // makes it about 106.4.dp or 149.1.dp wide. bg_my_empty shows while loading and
                // vector_my_empty shows if loading fails.
                AsyncImage(
                    model = content.getThumbnailCover(),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(end = spaceConfig(16.dp, 24.dp), bottom = 24.dp)
                        .height(spaceConfig(152.dp, 213.dp))
                        .aspectRatio(0.7f)
                        .border(border = BorderStroke(1.dp, colorResource(id = R.color.drasavia_e5e9ef))),
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.bg_my_empty),
                    error = painterResource(id = R.drawable.vector_my_empty),
                )
            }
        }
    }
}

/**
 * Turns the item into display values. With a key visual the title gets 2 lines and the tag column
 * is narrower (0.39 of the row on phones, 0.31 on tablets), which leaves room for the image.
 * Without one, the title gets 3 lines and the fractions are 0.67 and 0.45. The primary genre name
 * is passed as "original", and a null name hides that tag.
 */
@Composable
private fun MainInfoContent(item: ContentItem, hasKeyVisual: Boolean, modifier: Modifier = Modifier, onClickAuthor: (author: String) -> Unit, onClickMainCategory: () -> Unit) {
    val maxLines = if (hasKeyVisual) 2 else 3
    val rightPercent = if (hasKeyVisual) 0.39f else 0.67f
    val rightTabletPercent = if (hasKeyVisual) 0.31f else 0.45f

    MainInfoContent(
        keyVisual = item.keyVisual?.url,
        titleText = item.name,
        authors = item.getAuthor(4),
        original = item.getGenrePrimary()?.name,
        modifier = modifier
            .padding(top = 4.dp),
        maxLines = maxLines,
        percent = if (isTablet()) rightTabletPercent else rightPercent,
        onClickAuthor = onClickAuthor,
        onClickMainCategory = onClickMainCategory
    )
}

/**
 * Draws the title, then a row with a column of tags and, when keyVisual is non-null, the image.
 */
@Composable
private fun MainInfoContent(
    keyVisual: String?,
    titleText: String,
    authors: List<String>,
    original: String?,
    maxLines: Int,
    percent: Float,
    modifier: Modifier = Modifier,
    onClickAuthor: (author: String) -> Unit,
    onClickMainCategory: () -> Unit
) {
    Column(modifier = modifier) {
        Text(
            text = titleText,
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = DrasaviaTheme.typography.mainTitleStyle,
        )
        // Without a key visual this row only holds the tag column, sized to the percent fraction
        // of the row.
        Row {
            Column(
                modifier = Modifier
                    .fillMaxWidth(percent)
                    .padding(top = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(spaceConfig(12.dp, 16.dp))
            ) {
                // Each author gets its own tag, and a tap passes that author's name to
                // onClickAuthor.
                authors.forEach { author ->
                    TextWithBackground(author) { onClickAuthor(author) }
                }
                // The genre tag appears only for a non-null name, and a tap calls
                // onClickMainCategory with no argument.
                original?.let {
                    TextWithBackground(it, onClickMainCategory)
                }
            }

            // The key visual is shown beside the tags, aligned to the bottom
            keyVisual?.let {
                // The weighted spacer takes up the free width, which pushes the image to the row's
                // end.
                Spacer(modifier = Modifier.weight(1f))
                // The size is 200.dp by 150.dp or 320.dp by 240.dp, a 4:3 ratio, with the 12.dp
                // start padding counted inside that width. There is a placeholder but no error
                // drawable.
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .height(spaceConfig(150.dp, 240.dp))
                        .width(spaceConfig(200.dp, 320.dp))
                        .padding(start = 12.dp),
                    placeholder = painterResource(R.drawable.bg_my_empty),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Maps the item's fields for the header. The access type is null whenever contentAccessType is
 * null, and "completed" must match the status exactly, including case.
 */
@Composable
private fun MainInfoHeader(
    item: ContentItem,
    viewCount: String,
    color: Color,
    modifier: Modifier = Modifier,
    onClickHeader: (() -> Unit)?
) {
    val context = LocalContext.current
    val accessType = item.contentAccessType?.let { ContentAccessType.getAccessType(it) }
    val original = item.original
    val day = item.shortPublishDay
    val completed = item.status == "completed"

    // Every type tap opens "<prefixScheme>://menu/all_comic/<param>". For example, the completed
    // badge opens ".../menu/all_comic/completed". Publish-day taps go to the caller's
    // onClickHeader instead.
    MainInfoHeader(
        type = accessType,
        original = original,
        shortPublishDay = day,
        completed = completed,
        color = color,
        viewCount = viewCount,
        modifier = modifier.padding(top = spaceConfig(0.dp, 12.dp)),
        onClickType = { param ->
            context.openScheme(StoreInfo.instance.prefixScheme + "://menu/all_comic/" + param)
        },
        onClickPublishDay = onClickHeader
    )
}

/**
 * Badges come first, then a divider, then the icon texts with dividers between them, all on one
 * line.
 */
@Composable
private fun MainInfoHeader(
    type: ContentAccessType?,
    original: Boolean,
    shortPublishDay: String?,
    completed: Boolean,
    color: Color,
    viewCount: String,
    modifier: Modifier = Modifier,
    onClickType: (String) -> Unit = {},
    onClickPublishDay: (() -> Unit)? = null
) {
    // Badges: access type and completion state
    val accessBadge = type?.textResId?.let { textResId ->
        MainInfoHeader.Badge(textResId, color, { onClickType(type.name.lowercase()) })
    }
    // The access badge exists only when type is non-null and has a textResId, and a tap sends its
    // enum name in lowercase. This completed badge is always built but is listed only when
    // completed is true.
    val completedBadge = MainInfoHeader.Badge(R.string.completed, color, { onClickType("completed") })
    // Keeps the order access then completed, dropping missing entries, so the list holds zero to
    // two badges.
    val badges = listOfNotNull(accessBadge, if (completed) completedBadge else null)

    // Icon texts: original mark, publish day and view count
    val originalText = MainInfoHeader.IconText(R.drawable.vector_original, "オリジナル", { onClickType(ORIGINAL_PARAM) })
    // The original mark is added only when original is true, and the publish day only when it is
    // non-null. The view count is always added last, with no click action and false for the fourth
    // argument, so this list is never empty.
    val iconTexts = listOfNotNull(
        if (original) originalText else null,
        shortPublishDay?.let {
            MainInfoHeader.IconText(R.drawable.vector_publish_day, it, { onClickPublishDay?.invoke() })
        },
        MainInfoHeader.IconText(R.drawable.vector_view_count, viewCount, null, false)
    )

    // IntrinsicSize.Min gives the row the height of its tallest child, so the fillMaxHeight
    // dividers match that height instead of growing unbounded.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            badges.forEach { badge ->
                ContentBadge(
                    text = stringResource(badge.textResId),
                    color = badge.color,
                    onClick = { badge.clickEvent() }
                )
            }
        }

        // Since iconTexts always holds the view count, this divider appears exactly when at least
        // one badge is shown.
        if (badges.isNotEmpty() && iconTexts.isNotEmpty()) {
            CommonVerticalDivider()
        }

        iconTexts.forEach { iconText ->
            val style = if (iconText.isDefaultTextStyle) {
                // Entries built without the fourth argument get the bold text style. The view
                // count uses infoTextStyle.
                DrasaviaTheme.typography.textStyle.copy(fontWeight = FontWeight.Bold)
            } else {
                DrasaviaTheme.typography.infoTextStyle
            }
            // Only entries with a clickEvent get a clickable modifier. The publish-day entry
            // always has one, which calls onClickPublishDay only when it is set.
            IconAndText(
                icon = iconText.iconResId,
                text = iconText.text,
                modifier = iconText.clickEvent?.let { Modifier.clickable { it() } } ?: Modifier,
                textStyle = style
            )
            // Puts a divider between consecutive entries and none after the final one.
            if (iconText != iconTexts.last()) {
                CommonVerticalDivider()
            }
        }
    }
}

/**
 * The icon is tinted with the same color as the text, and both are centred vertically and spaced
 * by `spacing`.
 */
@Composable
fun IconAndText(
    @DrawableRes icon: Int,
    text: String,
    modifier: Modifier = Modifier,
    spacing: Dp = 2.dp,
    iconSize: Dp = 12.dp,
    color: Color = Color.White,
    textStyle: TextStyle
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = color,
        )
        Text(
            text = text,
            color = color,
            style = textStyle,
        )
    }
}

/**
 * The background covers the padding, while clickable comes after the padding, so taps register on
 * the inner text area. Text is limited to one line with an ellipsis, so long names are cut to the
 * tag column's width.
 */
@Composable
private fun TextWithBackground(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .background(DrasaviaTheme.colors.tagBackgroundColor)
            .padding(horizontal = 6.dp, vertical = 4.dp)
            .clickable { onClick() },
        color = Color.White,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = DrasaviaTheme.typography.textStyle,
    )
}

/**
 * The icon sits above its label, both use the same color, and the whole column is one tap target.
 */
@Composable
private fun EventIcon(@DrawableRes icon: Int, @StringRes textRes: Int, color: Color, onClick: () -> Unit) {
    val strokeColor = color
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(spaceConfig(28.dp, 32.dp)),
            tint = strokeColor,
        )
        Text(
            text = stringResource(id = textRes),
            color = strokeColor,
            style = DrasaviaTheme.typography.jpT8Bold,
        )
    }
}

/**
 * The subscribe and share icons are on the left, a weighted spacer follows, and a "work info" link
 * with an arrow is on the right. The outer row is white, and the inner full-width row paints
 * backgroundColor over it.
 */
@Composable
fun MainInfoBottom(
    subscribed: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    onClickSubscribe: () -> Unit,
    onClickShare: () -> Unit,
    onClickContentInfo: () -> Unit
) {
    // Only the icon changes with the subscribed state. The label below stays R.string.subscribeAdd
    // either way.
    val subscribeIcon = if (subscribed) R.drawable.vector_sub_on else R.drawable.vector_sub_off

    Row(
        modifier = Modifier
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(horizontal = spaceConfig(16.dp, 24.dp))
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(spaceConfig(20.dp, 24.dp)),
                verticalAlignment = Alignment.Top
            ) {
                EventIcon(
                    icon = subscribeIcon,
                    textRes = R.string.subscribeAdd,
                    color = contentColor,
                    onClick = onClickSubscribe
                )
                EventIcon(
                    icon = R.drawable.vector_share,
                    textRes = R.string.share,
                    color = contentColor,
                    onClick = onClickShare
                )
            }

            // Takes up all remaining width so the info link sits at the row's end.
            Spacer(modifier = Modifier.weight(1f))

            // The label and arrow form one tap target that calls onClickContentInfo.
            Row(
                modifier = Modifier.clickable { onClickContentInfo() },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.workInfo),
                    color = contentColor,
                    fontWeight = FontWeight.Medium,
                    style = DrasaviaTheme.typography.contentTitleStyle
                )
                Icon(
                    painter = painterResource(R.drawable.vector_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(spaceConfig(14.dp, 16.dp)),
                    tint = contentColor,
                )
            }
        }
    }
}

/**
 * Formats with locale digit grouping. For example, 1234567 with Locale.US gives "1,234,567", and
 * with no argument the device's default locale is used.
 */
fun Long.toFormattedString(locale: Locale = Locale.getDefault()): String =
    NumberFormat.getNumberInstance(locale).format(this)
