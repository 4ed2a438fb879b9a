/*
 * Shows the home screen's top banners as a carousel that looks endless: the pager gets
 * Int.MAX_VALUE pages, and each page maps back to an item by modulo. HomeTopBanner sizes the pages
 * from screen width and orientation, and stops auto-scrolling while the screen is paused. Each
 * page is drawn by HomeTopBannerItemView, which stacks the remote image, an optional mask, the
 * badges picked by TopBannerBadge and the text from TopBannerInfo. A tap opens the item's
 * urlScheme through the context.
 */
package io.drasavia.ui.screens.home.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.model.item.BadgeItem
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.common.compose.BadgeBox
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.compose.screenSizeDp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import io.drasavia.utils.openScheme

@Composable
fun HomeTopBanner(items: ImmutableList<ElementItem>?, modifier: Modifier) {
    val context = LocalContext.current

    // Starts true and follows ON_RESUME and ON_PAUSE, so the auto-scroll effect below exists only
    // while the screen is resumed.
    var isCurrentlyOnPage by remember { mutableStateOf(true) }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME, onEvent = {
        isCurrentlyOnPage = true
    })
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE, onEvent = {
        isCurrentlyOnPage = false
    })

    val configuration = androidx.compose.ui.platform.LocalConfiguration.current
    val screenWidth = screenSizeDp().width
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Width is a share of the screen width, for example 280dp on a 400dp phone, 400dp on an 800dp
    // tablet in portrait and 360dp on a 1200dp tablet in landscape.
    val itemWidth: Dp = if (isTablet()) {
        screenWidth * (if (isLandscape) 0.3f else 0.5f)
    } else {
        screenWidth * 0.7f
    }
    // Equal side padding centres the fixed-width page, so the neighbouring pages show at the
    // edges; for a 400dp phone this is (400 - 280) / 2 = 60dp.
    val itemPadding: Dp = (screenWidth - itemWidth) / 2
    val itemSpace = if (isTablet() && !isLandscape) 16.dp else 12.dp
    // Banners are square, because the height equals the page width.
    val bannerHeight: Dp = itemWidth

    Box(modifier = modifier.fillMaxWidth().height(bannerHeight), contentAlignment = Alignment.TopStart) {
        val totalItemCount = items?.size ?: 0
        val infinitePageCount = Int.MAX_VALUE
        // Starts near the middle of the page range so the user can swipe far in both directions,
        // rounded down to a multiple of the item count; with 4 items, 1073741823 - 3 = 1073741820.
        // max(…, 1) avoids a modulo by zero when items is null or empty.
        val initialPage = infinitePageCount / 2 - (infinitePageCount / 2) % kotlin.math.max(totalItemCount, 1)
        // rememberPagerState uses initialPage only when the state is first created.
        val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { infinitePageCount })
        val bannerCoroutineScope = rememberCoroutineScope()
        // Remembered on the scope and pager state, so topBannerAutoScroll gets a stable callback;
        // each call starts its own coroutine and animates only when asked.
        val scrollToPage: (Int, Boolean) -> Unit = remember(bannerCoroutineScope, pagerState) {
            { page, animated ->
                bannerCoroutineScope.launch {
                    if (animated) pagerState.animateScrollToPage(page) else pagerState.scrollToPage(page)
                }
            }
        }
        // Used as the effect key, so any change restarts topBannerAutoScroll with the new value.
        var userInteracting by remember { mutableStateOf(true) }

        // 自動スクロール
        if(totalItemCount > 1 && isCurrentlyOnPage) {
            // The effect runs only with more than one item and while resumed; when either stops
            // being true, it leaves composition and its coroutine is cancelled.
            LaunchedEffect(userInteracting) {
                topBannerAutoScroll(scrollToPage, pagerState, userInteracting)
            }
        }

        HorizontalPager(state = pagerState,
            contentPadding = PaddingValues(horizontal = itemPadding),
            pageSize = PageSize.Fixed(itemWidth),
            pageSpacing = itemSpace
        ) { page ->
            items?.let {
                // mod, unlike %, stays non-negative for pages left of initialPage; with 4 items,
                // page initialPage - 1 gives (-1).mod(4) = 3, the last item.
                val index = (page - initialPage).mod(kotlin.math.max(totalItemCount, 1))
                // For an empty list the index is 0, getOrNull returns null and the page stays
                // blank.
                val item = items.getOrNull(index) ?: return@let
                val alpha = itemAlpha(pagerState = pagerState, page = page)
                // Only the page that currently equals pagerState.currentPage is drawn as active.
                HomeTopBannerItemView(item, page == pagerState.currentPage, alpha, onClick = {
                    item.urlScheme?.let { context.openScheme(it) }
                })
            }
        }
    }
}

@Composable
fun HomeTopBannerItemView(
    item: ElementItem,
    isActivePage: Boolean,
    alpha: Float,
    onClick: () -> Unit
) {
    // The active page gets a slightly larger corner radius; the border is drawn on the clipped
    // shape, and the whole box is clickable.
    Box(
        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(if (isActivePage) 10.dp else 8.dp)).border(
            BorderStroke(1.dp, colorResource(R.color.gray200))
        ).clickable { onClick() }, contentAlignment = Alignment.TopStart
    ) {
        // A black tint with SrcAtop darkens only the image's drawn pixels, with alpha as its
        // strength; alpha 0 leaves the image unchanged.
        AsyncImage(
            model = optImgUrl(
                item.imageUrl, OptimizeSizes.HOME_TOP_BANNER
            ),
            contentDescription = null,
            modifier = Modifier.Companion.fillMaxSize(),
            placeholder = painterResource(R.drawable.ic_placeholder_image),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(color = Color.Black.copy(alpha = alpha), blendMode = BlendMode.SrcAtop)
        )
        // The mask is drawn only when there is text to put over it, and the active page uses a
        // different drawable.
        if (!item.title.isNullOrEmpty() || !item.additionalText.isNullOrEmpty()) {
            Image(
                painter = painterResource(if (isActivePage) R.drawable.bg_top_banner_mask else R.drawable.bg_top_banner_mask_light),
                contentDescription = null,
                modifier = Modifier.Companion.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        // Box children draw in order, so the badges and text lie above the image and the mask.
        TopBannerBadge(
            item.contentAccessType,
            item.status,
            item.badge,
            modifier = Modifier.Companion.align(Alignment.TopStart).padding(start = 8.dp)
        )
        // Null texts become empty strings, so both Text slots are always composed.
        TopBannerInfo(
            item.title ?: "",
            item.additionalText ?: "",
            modifier = Modifier.Companion.align(Alignment.BottomStart).padding(horizontal = 8.dp)
                .padding(bottom = 10.dp),
        )
    }
}

@Composable
fun TopBannerBadge(
    contentAccessType: String?,
    status: String?,
    badge: BadgeItem?, modifier: Modifier
) {
    // Badge order sets priority: access type, then event, then updated. An access type matches
    // only when an entry's lowercased name equals the string exactly.
    val badges = listOfNotNull(
        contentAccessType?.let {
            BannerBadge.entries.find { badge -> badge.name.lowercase() == it }
        },
        if (badge?.type == "event") BannerBadge.EVENT else null,
        if (status == "updated") BannerBadge.UPDATED else null
    )
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // At most two badges are shown. IntrinsicSize.Min together with fillMaxHeight gives them
        // one common height.
        badges.take(2).forEach { badge ->
            BadgeBox(
                label = stringResource(badge.labelRes),
                backgroundColorRes = badge.colorRes,
                paddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp),
                modifier = Modifier.fillMaxHeight()
            )
        }
    }
}

@Composable
fun TopBannerInfo(title: String, additionalText: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.Start
    ) {
        // The title and the additional text are each cut to two lines with an ellipsis.
        Text(
            text = title,
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = DrasaviaTheme.typography.jpT18Bold
        )
        Text(
            text = additionalText,
            modifier = Modifier.Companion.padding(top = 4.dp),
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = DrasaviaTheme.typography.jpT12Regular
        )
    }

}
