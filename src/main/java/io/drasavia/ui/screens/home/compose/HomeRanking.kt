/*
 * Draws the ranking block of the home screen: a section title, then one body chosen by the section
 * type. A RANKING section becomes a horizontal pager of ranking groups, and each page is built by
 * HomePagerContent. A RANKING_ONLY section becomes one list of the section's items under a red
 * header tab. Each row in that list shows its rank, a thumbnail and text info, and tapping a row
 * goes to ElementClickHandler. Sizes and spacing come from spaceConfig and ratioConfig, which each
 * take two candidate values.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import io.drasavia.R
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.GroupItem
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.common.compose.StatusTextContentLambda
import io.drasavia.ui.common.compose.ContentTextInfo
import io.drasavia.ui.common.compose.ElementThumbnail
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.ratioConfig
import io.drasavia.utils.compose.screenSizeDp
import io.drasavia.utils.compose.spaceConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The title is drawn for every section, and section.type then picks the body below it; any type
 * other than RANKING or RANKING_ONLY leaves only the title.
 */
@Composable
fun HomeRanking(section: SectionItem, modifier: Modifier = Modifier) {
    DrasaviaTheme(false) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            SectionTitle(
                section = section,
                modifier = Modifier.padding(horizontal = spaceConfig(16.dp, 24.dp))
            )
            when (section.type) {
                SectionType.RANKING -> {
                    // If groups is null or its items are null, orEmpty turns that into an empty
                    // list, and the pager then has zero pages.
                    RankingPager(items = section.groups?.items.orEmpty().toImmutableList())
                }

                SectionType.RANKING_ONLY -> {
                    RankingContent(
                        title = stringResource(R.string.home_banner_title_ranking),
                        items = section.itemList
                    ) {

                    }
                }

                else -> Unit
            }
        }
    }
}

/**
 * Stacks a header tab, one numbered row per item and an outlined button, spaced apart by
 * spaceConfig(10.dp, 12.dp).
 */
@Composable
fun RankingContent(
    title: String,
    items: ImmutableList<ElementItem>,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(spaceConfig(10.dp, 12.dp)),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top corners are rounded, so the tab's flat bottom edge meets the content below
        // it.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = Color(0xFFF6333A),
            contentColor = Color.White
        ) {
            // The line height works out to 12sp × 1.4 = 16.8sp.
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = title,
                fontSize = 12.sp,
                fontWeight = FontWeight.W700,
                lineHeight = 12.sp * 1.4,
                textAlign = TextAlign.Center
            )
        }
        // With IntrinsicSize.Min, this column is only as tall as its children's minimum intrinsic
        // heights, and weight(1f) on every row gives each row an equal share of that height.
        Column(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // index.inc() makes the ranks start at 1, so the third item is labelled "3".
            items.forEachIndexed { index, elementItem ->
                RankingItem(
                    (index.inc()).toString(),
                    elementItem,
                    modifier = Modifier.weight(1f)
                )
            }
        }
        // AppTheme is the import alias for DrasaviaTheme, so the shapes and colors come from the
        // same theme as the rest of the file.
        OutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            shape = RoundedCornerShape(AppTheme.shapes.large),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.contentColor
            ),
            border = BorderStroke(1.dp, AppTheme.colors.borderColor),
            contentPadding = PaddingValues(vertical = 8.dp)
        ) {

        }
    }
}

/**
 * title holds the rank text shown next to the thumbnail, and the whole row is clickable through
 * ElementClickHandler(item, context, 0).
 */
@Composable
fun RankingItem(
    title: String,
    item: ElementItem,
    modifier: Modifier
) {
    // The context is read here during composition because a CompositionLocal can only be read
    // inside a composable; the click handler then receives it as a plain value.
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = ElementClickHandler(item, context, 0)),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both sizes come from spaceConfig and are passed as raw floats through .value, not as Dp.
        ElementThumbnail(
            item,
            spaceConfig(73.dp, 110.dp).value,
            spaceConfig(109.dp, 156.dp).value
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = DrasaviaTheme.colors.textPrimary,
                style = DrasaviaTheme.typography.baseTextStyle
                    .copy(lineHeightStyle = DrasaviaTheme.lineHeightStyle)
            )
            ContentTextInfo(
                item = item,
                spacing = 8.dp,
                titleContent = { text -> StatusTextContentLambda(item, 0)(this, text) },
                style = DrasaviaTheme.lineHeightStyle
            )
        }
    }
}


/**
 * Pages through the ranking groups horizontally; pages have a fixed width so that the next page
 * peeks in, except when there is a single group.
 */
@Composable
fun RankingPager(items: ImmutableList<GroupItem>, modifier: Modifier = Modifier) {
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { items.size }
    )
    val screenWidth = screenSizeDp().width
    // For example, a 360dp-wide screen with a ratio of 0.71f gives pages 255.6dp wide.
    val pageWidth = screenWidth * ratioConfig(0.71f, 0.5f)
    val context = LocalContext.current

    val contentPadding = PaddingValues(
        horizontal = spaceConfig(16.dp, 24.dp)
    )

    HorizontalPager(
        modifier = modifier.fillMaxWidth(),
        state = pagerState,
        pageSize = if (items.size == 1) PageSize.Fill else PageSize.Fixed(pageWidth),
        contentPadding = contentPadding,
        pageSpacing = spaceConfig(16.dp, 24.dp),
        verticalAlignment = Alignment.Top,
        key = { it }
    ) { idx ->
        // Page idx shows the ranking group at idx (type 0 of HomePagerContent).
        HomePagerContent(context, 0, items)(this, idx)
    }
}
