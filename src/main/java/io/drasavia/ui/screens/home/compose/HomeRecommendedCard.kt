/*
 * Draws a home section card: a title, a row of up to four square thumbnails that each pick one
 * group of the section, and a pager showing the elements of the picked group. The picked group
 * index lives in remembered state. Tapping a thumbnail writes that index and resets the pager to
 * page 0. The pager takes its page count from the picked group's element list, so the pages,
 * arrows and dots all follow the selection. Phones get arrows and a dot indicator, while tablets
 * get fixed-width pages instead; the two smaller composables draw the dots and arrow buttons from
 * the shared PagerState.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.items.cardTitleText
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.compose.screenSizeDp
import io.drasavia.utils.compose.spaceConfig
import kotlinx.coroutines.launch
import util.imageResourcePainter

@Suppress("ComposableFunctionName")
@Composable
fun HomeRecommendedCard(section: SectionItem) {
    // Index of the picked group. It starts at 0, so the first group shows before any tap.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Only its width is used, as the fixed page width on tablets, at 52% of the screen width.
    val pagerSize = screenSizeDp() * 0.52f
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    Column(
        modifier = Modifier.padding(horizontal = spaceConfig(16.dp, 24.dp)),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        cardTitleText(section.title, section.urlScheme, Modifier.padding(0.dp), titleIcon = section.titleIcon, nclickKeyword = section.nclickKeyword)
        section.groups?.items?.let {
            // The selected index counts into the full list but can only be set through the first
            // four thumbnails. An empty list gives null elements here.
            val key = it.getOrNull(selectedIndex.intValue)?.elements
            // The page count is given as a lambda, so it is read again after the selection
            // changes. For example, picking a group with 5 elements gives 5 pages and 5 dots, and
            // a group with null elements gives 0 pages.
            val pagerState = rememberPagerState { key?.size ?: 0 }
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // Each thumbnail shows the image of its group's first element, optimized at the
                // home top banner size.
                it.take(4).forEachIndexed { index, item ->
                    val url = item.elements?.firstOrNull()?.imageUrl
                        .optImgUrl(OptimizeSizes.HOME_TOP_BANNER)
                    val placeHolder = imageResourcePainter(R.drawable.common_placeholder)
                    val scale = ContentScale.Crop
                    // Groups that are not picked are darkened with 64% black drawn over the image,
                    // so only the picked one shows at full brightness.
                    val colorFilter = if (selectedIndex.intValue != index) {
                        ColorFilter.tint(
                            color = Color.Black.copy(alpha = 0.64f),
                            blendMode = BlendMode.SrcAtop
                        )
                    } else {
                        null
                    }
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = (if (!isTablet() && it.size >= 4) {
                            Modifier.weight(1f)
                        } else {
                            Modifier.width(80.dp)
                        }).aspectRatio(1f).clickable {
                            coroutineScope.launch {
                                // The index is written before the scroll, so the pager jumps to
                                // the first page of the newly picked group rather than keeping the
                                // old page position.
                                selectedIndex.intValue = index
                                pagerState.scrollToPage(0)
                            }
                        },
                        placeholder = placeHolder,
                        contentScale = scale,
                        colorFilter = colorFilter
                    )
                }
            }
            Box(contentAlignment = Alignment.TopStart) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    pageSize = if (isTablet()) {
                        PageSize.Fixed(pagerSize.width)
                    } else {
                        PageSize.Fill
                    },
                    pageSpacing = spaceConfig(16.dp, 12.dp),
                    key = { page -> page },
                    pageContent = { page -> HomePagerContent(context, 1, key)(this, page) },
                    reverseLayout = false
                )

                // Arrows are drawn only when there is somewhere to move. A single page or no pages
                // shows none.
                if (!isTablet() && pagerState.pageCount > 1) {
                    PageTurnIcon(
                        modifier = Modifier.align(Alignment.CenterStart).rotate(180f),
                        onClick = {
                            coroutineScope.launch {
                                // This never goes below 0, because the button is disabled on the
                                // first page.
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        },
                        isEnabled = pagerState.currentPage > 0
                    )
                    PageTurnIcon(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        },
                        isEnabled = pagerState.currentPage < pagerState.pageCount - 1
                    )
                }
            }
            // Dots are drawn only on phones, where pages fill the width and only one is in view.
            if (!isTablet()) {
                PageIndicator(pagerState = pagerState)
            }
        }
    }
}

@Composable
@Suppress("ComposableFunctionName")
fun PageIndicator(pagerState: PagerState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.wrapContentHeight().fillMaxWidth().padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Draws one dot per page. The dot matching currentPage uses the theme's active colour.
        // With zero pages, the row is empty apart from its bottom padding.
        repeat(pagerState.pageCount) {
            val color = if (pagerState.currentPage == it) {
                DrasaviaTheme.colors.activeDot
            } else {
                DrasaviaTheme.colors.inactiveDot
            }
            // Padding comes before clip, background and size, so each dot is a 6 dp circle inside
            // an 18 dp slot, and the dots sit 18 dp apart centre to centre.
            Box(
                modifier = Modifier.padding(6.dp).clip(CircleShape).background(color = color)
                    .size(6.dp)
            )
        }
    }
}

@Composable
@Suppress("ComposableFunctionName")
fun PageTurnIcon(modifier: Modifier, onClick: () -> Unit, isEnabled: Boolean) {
    // The click area covers the dark backing and all its padding. A disabled arrow ignores taps
    // and shows its white tint at 40% opacity. The start and end padding differ, and the left
    // arrow is rotated 180 degrees, which swaps which side has the wider padding.
    Icon(
        modifier = modifier.clickable(enabled = isEnabled, onClick = onClick).background(
            color = Color.Black.copy(
                alpha = 0.64f
            )
        ).padding(start = 9.dp, end = 6.dp).padding(vertical = 17.dp),
        painter = painterResource(R.drawable.ic_arrow),
        contentDescription = null,
        tint = Color.White.copy(alpha = if (isEnabled) 1f else 0.4f)
    )
}
