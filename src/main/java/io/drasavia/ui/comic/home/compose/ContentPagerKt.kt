/*
 * Shows a horizontal pager with one page per ProvideFormat entry, plus the scrollable tab row that
 * drives it. Both composables must receive the same PagerState, and its page count must equal
 * ProvideFormat.entries.size. ContentPager draws the banner and promotion slot at the top of every
 * page, then picks the volume or episode slot from the page index. ContentTabRow sends tab taps to
 * the pager and moves its indicator with the pager. The indicator is sized from the label widths
 * that the tabs measure.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.EmptyInteractionSource
import io.drasavia.ui.compose.DrasaviaScrollableTabRow as ScrollableTabRow
import io.drasavia.ui.compose.TabRowDefaults2
import io.drasavia.ui.compose.customPagerTabIndicatorOffset as pagerTabIndicatorOffset
import app.theme.DrasaviaDimens
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.screenSizeDp
import kotlinx.coroutines.launch

@Composable
fun ContentPager(pagerState: PagerState, bannerAndPromotionArea: @Composable () -> Unit, episodeArea: @Composable () -> Unit, volumeArea: @Composable () -> Unit) {

    HorizontalPager(
        state = pagerState, modifier = Modifier
            .fillMaxSize()
            .background(DrasaviaTheme.colors.background)
    ) {
        Column {
            bannerAndPromotionArea()

            // The page index is compared with the enum ordinal, so pages follow ProvideFormat
            // declaration order; every index other than VOLUME's ordinal falls through to
            // episodeArea.
            when (it) {
                ProvideFormat.VOLUME.ordinal -> volumeArea()
                else -> episodeArea()
            }
        }
    }
}

@Composable
@Preview
internal fun ContentPagerPreview() {
    DrasaviaTheme(false) {
        // Empty slot lambdas give a preview of the themed pager background alone.
        ContentPager(rememberPagerState { ProvideFormat.entries.size }, {}, {}, {})
    }
}

@Composable
fun ContentTabRow(pagerState: PagerState) {

    val context = LocalContext.current
    val density = LocalDensity.current

    // Measured text width of each tab, filled in as the tab labels are laid out
    val tabWidths = remember {
        // One 0.dp entry per format lets onTextLayout assign by index and the indicator read by
        // page before any label is measured; it is a plain list, so writes to it do not trigger
        // recomposition.
        val tabWidths = ArrayList<Dp>(ProvideFormat.entries.size)
        repeat(ProvideFormat.entries.size) {
            tabWidths.add(0.dp)
        }
        tabWidths
    }
    val scope = rememberCoroutineScope()

    // TabRow
    val edgePadding = screenSizeDp().width / 2
    val selectedTabIndex = pagerState.currentPage
    val widthPixels = context.resources.displayMetrics.widthPixels
    ScrollableTabRow(
        selectedTabIndex,
        Modifier.fillMaxWidth(),
        edgePadding,
        Color.Transparent,
        Color.Transparent,
        0.dp,
        indicator = { tabPositions ->
            TabRowDefaults2.indicator(Modifier.pagerTabIndicatorOffset(pagerState, tabPositions, tabWidths[pagerState.currentPage]), color = colorResource(2131100431))
        },
        widthPixels,
        {},
        tabs = {
            ProvideFormat.entries.forEachIndexed { index, formatType ->
                Tab(selected = pagerState.currentPage == index, onClick = {
                    scope.launch {
                        // scrollToPage suspends, so it runs in the composition-bound scope and
                        // jumps to the page without animation.
                        pagerState.scrollToPage(index)
                    }
                }, Modifier.height(48.dp), selectedContentColor = DrasaviaTheme.colors.text, unselectedContentColor = DrasaviaTheme.colors.text, interactionSource = EmptyInteractionSource()) {
                    // Each label's measured pixel width is converted to dp with the current
                    // density, so 96 px at density 2 is stored as 48.dp.
                    Text(
                        text = stringResource(id = formatType.textResId),
                        onTextLayout = {
                            tabWidths[index] = density.run { it.size.width.toDp() }
                        },
                        style = DrasaviaDimens.from(
                            LocalDensity.current
                        ).textStyle
                    )
                }
            }
        })
}
