package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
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

import card.CardItems
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppStyle
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import app.theme.DrasaviaDimens
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme

import io.drasavia.R
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.search.view.noRippleClickable
import io.drasavia.utils.compose.spaceConfig

@Composable
fun CardLazyRow(
    items: CardItems?,
    content: @Composable (CardItems?) -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp),
        contentPadding = PaddingValues(horizontal = spaceConfig(16.dp, 24.dp)),
        horizontalArrangement = Arrangement.spacedBy(spaceConfig(8.dp, 10.dp)),
    ) {
        // The whole CardItems value goes into one lazy item, so content lays out every card itself
        // and the spacedBy gap never applies between them.
        item { content(items) }
    }
}

/**
 * This overload takes a SectionItem and hands the click to the item with home tracking data,
 * unlike the String overload that opens a browser.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:function-naming")
@Composable
fun CardTitle(
    item: SectionItem,
    modifier: Modifier = Modifier.padding(top = 14.dp, end = 16.dp, bottom = 16.dp),
) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable {
                item.onClick(context, TrackingData.homeTrackingData())
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = item.title,
            color = colorResource(id = R.color.a_deep_gray),
            style = DrasaviaDimens.of(LocalDensity.current).h2,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        // the arrow only appears when the section links somewhere
        if (item.urlScheme != null) {
            Icon(
                painter = painterResource(R.drawable.ic_home_right_arrow_sm),
                contentDescription = "",
                tint = colorResource(id = R.color.a_deep_gray),
            )
        }
    }
}

@Composable
fun CardTitle(
    title: String,
    link: String?,
    modifier: Modifier = Modifier,
    titleIconPath: String? = null,
    titleLink: String? = null,
) {
    val context = LocalContext.current
    // AppTheme(false) wraps the row so the AppStyle colors and typography used below resolve from
    // that theme.
    AppTheme(false) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // Any tap on the row calls WebBrowserActivity.open, even when link is null and
                    // no arrow is drawn.
                    WebBrowserActivity.open(context, link, titleLink)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (titleIconPath != null) {
                    // Throws NoSuchElementException if no TitleIcon name, lowercased, equals
                    // titleIconPath exactly, so the path must already be lowercase and match an
                    // enum entry.
                    val titleIcon = TitleIcon.values().first { it.name.lowercase() == titleIconPath }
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
            // The arrow appears only when link is non-null, matching the section-level variant
            // that checks urlScheme.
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
