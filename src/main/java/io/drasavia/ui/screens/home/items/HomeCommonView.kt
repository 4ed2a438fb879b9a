/*
 * Composables for the title rows and horizontally scrolling card rows of home-screen sections.
 * CardLazyRow lays out any list of cards, and cardLazyRow only forwards to it. The three title
 * rows each show a one-line title, with an arrow where there is a link, and treat a tap anywhere
 * on the row as the click. They differ in what a tap does: one hands it to the SectionItem, one
 * logs it and calls WebBrowserActivity.open, and cardTitleText logs it and opens a scheme only
 * when it has one. AppStyle, AppTheme and ComicoTheme are all the same DrasaviaTheme import under
 * three names.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.drasavia.ui.compose.theme.DrasaviaTheme as AppStyle
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import app.theme.DrasaviaDimens
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme

import io.drasavia.R
import io.drasavia.model.item.SectionItem
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.ui.screens.home.compose.clickWithoutRipple as noRippleClickable
import io.drasavia.utils.openScheme
import io.drasavia.utils.compose.spaceConfig

/**
 * The card row fills the width with no outer padding of its own. spaceConfig is given 16.dp and
 * 24.dp for the padding at both ends, and 8.dp and 10.dp for the gap between cards.
 */
@Composable
fun <T> CardLazyRow(
    items: List<T>?,
    content: @Composable LazyItemScope.(Int, T) -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp),
        contentPadding = PaddingValues(horizontal = spaceConfig(16.dp, 24.dp)),
        horizontalArrangement = Arrangement.spacedBy(spaceConfig(8.dp, 10.dp)),
    ) {
        // One lazy item per card, drawn by content with its index; a null list draws an empty row.
        itemsIndexed(items ?: emptyList()) { index, item -> content(index, item) }
    }
}

/**
 * Title row built from a SectionItem. It does not log or navigate itself; a tap goes to
 * section.onClick along with the home tracking data.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:function-naming")
@Composable
fun CardTitle(
    section: SectionItem,
    modifier: Modifier = Modifier.padding(top = 14.dp, end = 16.dp, bottom = 16.dp),
) {
    // The context is read here during composition because the click callback below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable {
                section.onClick(context, TrackingData.homeTrackingData())
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title only the width the arrow leaves, so a long title is cut to
        // one line with an ellipsis instead of pushing the arrow off the row.
        Text(
            modifier = Modifier.weight(1f),
            text = section.title,
            color = colorResource(id = R.color.a_deep_gray),
            style = DrasaviaDimens.of(LocalDensity.current).h2,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        // the arrow only appears when the section links somewhere
        if (section.urlScheme != null) {
            Icon(
                painter = painterResource(R.drawable.ic_home_right_arrow_sm),
                contentDescription = "",
                tint = colorResource(id = R.color.a_deep_gray),
            )
        }
    }
}

/**
 * Title row for sections passed in as plain values. Its content is drawn inside AppTheme(false),
 * so the colours and typography read below come from that theme.
 */
@Composable
fun CardTitle(
    title: String,
    link: String?,
    sectionId: Int,
    sectionUiType: String,
    modifier: Modifier = Modifier,
    titleIconPath: String? = null,
    titleLink: String? = null,
) {
    val context = LocalContext.current
    AppTheme(false) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // Any tap on the row is counted as a "more" tap of the section and calls
                    // WebBrowserActivity.open, even when link is null and no arrow is drawn.
                    nclick(NClick.HOME_CARD_MORE, keyword = "$sectionUiType&id=$sectionId")
                    // The log call above builds its keyword from the type and id: sectionUiType
                    // "banner" with sectionId 7 gives "banner&id=7". link and titleLink are passed
                    // to WebBrowserActivity.open as they are, nulls included.
                    WebBrowserActivity.open(context, link, titleLink)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No icon is drawn if no TitleIcon name, lowercased, equals titleIconPath exactly.
                val titleIcon = TitleIcon.values().firstOrNull { it.name.lowercase() == titleIconPath }
                // The icon lookup compares each entry's lowercased name with titleIconPath, so
                // titleIconPath must itself be lower case to match, and a null path matches
                // nothing.
                if (titleIcon != null) {
                    Icon(
                        painter = painterResource(id = titleIcon.resId),
                        contentDescription = null,
                        tint = ComicoTheme.colors.content,
                        modifier = Modifier.size(20.dp),
                    )
                }
                Text(
                    text = title,
                    color = AppStyle.colors.content,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = AppStyle.typography.body,
                )
            }
            // Only link decides whether the arrow is drawn; titleLink has no effect on it.
            if (link != null) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = AppStyle.colors.content,
                )
            }
        }
    }
}

/** The lower-case form some home sections call: the same card row as CardLazyRow. */
@Composable
fun <T> cardLazyRow(
    items: List<T>?,
    onClick: @Composable LazyItemScope.(Int, T) -> Unit,
) {
    // Despite its name, onClick is the per-card content lambda, passed on unchanged.
    CardLazyRow(items, onClick)
}

/**
 * Title row of a home section: an optional title icon, the title, and an arrow when the section
 * links somewhere. A tap logs a "more" click with the section's keyword and opens urlScheme; with
 * no urlScheme the row does nothing.
 */
@Composable
fun cardTitleText(
    title: String,
    urlScheme: String?,
    modifier: Modifier = Modifier,
    titleIcon: String? = null,
    nclickKeyword: String = "",
) {
    // As in the other rows, the context is captured in composition so the click callback can use
    // it.
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable {
                // With no urlScheme a tap neither logs a click nor opens anything, which matches
                // the missing arrow.
                if (urlScheme != null) {
                    nclick(NClick.HOME_CARD_MORE, keyword = nclickKeyword)
                    // The logged keyword is nclickKeyword as given, which is empty when the caller
                    // passes none.
                    context.openScheme(urlScheme, title)
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and title share the weighted space, so only the title text gets cut when the
        // row is narrow.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An icon name without a TitleIcon entry draws no icon.
            TitleIcon.fromName(titleIcon)?.let { icon ->
                Icon(
                    painter = painterResource(id = icon.resId),
                    contentDescription = null,
                    tint = AppStyle.colors.content,
                    modifier = Modifier.size(20.dp),
                )
            }
            Text(
                text = title,
                color = AppStyle.colors.content,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = AppStyle.typography.body,
            )
        }
        // The arrow and the click check the same urlScheme, so the arrow appears exactly when a
        // tap does something.
        if (urlScheme != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = AppStyle.colors.content,
            )
        }
    }
}
