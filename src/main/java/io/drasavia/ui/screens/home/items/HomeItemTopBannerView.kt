/*
 * Renders the home screen's top banner carousel. HomeTopBannerView sizes pages from the screen
 * configuration and builds a pager with Int.MAX_VALUE pages that starts near the middle. Its
 * pageMapper maps each absolute page back to an element, so the list appears to repeat in both
 * directions. Each page draws HomeTopBannerItemView (image, shade, badges, title, additional text)
 * under a black overlay that darkens with distance from the current page. PagerLoop can advance
 * the pager on a timer and pauses while underDragging is set, a flag that UnderDraggingCollector
 * updates from the pager's press and drag interactions.
 */
package io.drasavia.ui.screens.home.items

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.databinding.ObservableArrayList
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPagerIndicator
import io.drasavia.analysis.analyticsHomeTopClick
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.StatusType
import io.drasavia.ui.compose.spacer
import io.drasavia.ui.compose.TextFieldView as textFieldView
import java.util.concurrent.CancellationException
import jp.drasavia.R
import kotlin.math.absoluteValue
import kotlinx.coroutines.delay

/**
 * Draws a small pill filled with the boxColor resource, with only the top-start and bottom-end
 * corners rounded by 10dp.
 */
@Composable
fun BadgeBox(label: String, @ColorRes boxColor: Int, @ColorRes labelColor: Int = jp.drasavia.R.color.white) {
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 0.dp))
            .background(colorResource(id = boxColor))
            .padding(horizontal = 10.dp, vertical = 3.dp)
    ) {
        textFieldView(text = label, fontSize = 10, color = colorResource(id = R.color.white))
    }
}

@Composable
fun HomeTopBannerItemView(element: ElementItem, isTablet: Boolean, isLandscape: Boolean) {
    // Captured during composition because the clickable lambda runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // On tablets the whole tile is clipped to 10dp corners, matching the overlay drawn over it in
    // HomeTopBannerView; on phones the tile runs edge to edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .run { if (isTablet) { clip(RoundedCornerShape(10.dp)) } else this }
            .clickable {
                // A click runs the element's own action, then reports the click with the element's
                // realOrder.
                element.onClick(context)
                "elementUiType" to "banner_top"
                "elementId" to element.id
                analyticsHomeTopClick(element.realOrder)
            }
    ) {
        // The image fills and crops to the tile, so the tile's size comes from the pager page, not
        // from the image.
        AsyncImage(
            model = element.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // A shade image is layered over the photo beneath the white text: tablets use a full-width
        // shadow, phones one stretched over the whole tile.
        if (isTablet) {
            Image(
                painter = painterResource(id = R.drawable.top_banner_shadow_tablet),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillBounds
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.bg_home_top),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        // The text block is anchored to the bottom-left corner, inset 24dp on each side and 32dp
        // from the bottom.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                // hasBadge becomes false once an event badge is drawn, which suppresses the status
                // badge; the exclusive badge does not depend on either.
                var hasBadge = true
                if (element.badge?.type == "event") {
                    hasBadge = false
                    // The safe-call check above guarantees badge is non-null here.
                    BadgeBox(element.badge!!.label, R.color.event)
                    spacer(12)()
                }
                if (element.status != null && element.status!!.isNotEmpty() && hasBadge) {
                    // Matches the raw status string against each known StatusType id; any other
                    // string falls to none.
                    val type = when (element.status) {
                        StatusType.started.id -> StatusType.started
                        StatusType.updated.id -> StatusType.updated
                        StatusType.completed.id -> StatusType.completed
                        else -> StatusType.none
                    }
                    // The status badge is drawn only when the matched type has a non-empty id.
                    if (type.id.isNotEmpty()) {
                        BadgeBox(stringResource(id = type.labelResId), R.color.primary)
                        spacer(12)()
                    }
                }

                if (element.exclusive == true) {
                    BadgeBox(stringResource(id = R.string.exclusive), R.color.primary)
                }
            }
            // Titles are capped at 1 line on tablets in landscape, where pages are narrowest, and
            // at 2 lines otherwise, ending with an ellipsis.
            Text(
                text = element.title ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isLandscape && isTablet) 1 else 2,
                modifier = Modifier
                    .padding(top = 2.dp, bottom = 2.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.01).em,
                    shadow = Shadow(
                        color = Color(0xFF000000).copy(alpha = 0.4f),
                        offset = Offset(1f, 1f),
                        blurRadius = 1f
                    )
                )
            )
            textFieldView(
                text = element.additionalText ?: "",
                fontSize = 13,
                color = Color.White,
                maxLines = if (isLandscape && isTablet) 1 else 2
            )
        }
    }
}

@Composable
fun HomeTopBannerView(context: Context, elements: ObservableArrayList<ElementItem>?, ratio: Float = 1f) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    // Calculate the page content width and spacing per scroll
    val isTablet = configuration.screenWidthDp >= 600
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Page width as a share of screen width: tablet landscape 30%, tablet portrait 50%, phone
    // 100%; for example, a 1000dp-wide tablet in landscape gets 300dp pages.
    val pageContentWidth = screenWidth * if (isTablet) {
        if (isLandscape) {
            0.3f
        } else {
            0.5f
        }
    } else {
        1.0f
    }
    // Height follows width through ratio, so a 300dp page with ratio 0.5 is 150dp tall; both the
    // outer Box and the pager use this height.
    val pageContentHeight = pageContentWidth * ratio
    val pageContentSize = if (isTablet) PageSize.Fixed(pageContentWidth) else PageSize.Fill
    // Equal padding on both sides centres the current page, e.g. (1000 - 300) / 2 = 350dp per
    // side; phones get 0.
    val contentPadding = (screenWidth - pageContentWidth) / 2

    val spacePerScroll = if (isTablet) {
        if (isLandscape) {
            12.dp
        } else {
            16.dp
        }
    } else {
        8.dp
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(pageContentHeight)
            .background(colorResource(id = R.color.bg_base))
    ) {
        // A null list is treated as zero pages.
        val pageCount = elements?.size ?: 0
        val startOffset = Int.MAX_VALUE / 2
        // Starting near the middle of the Int range leaves room to scroll far either way. Example:
        // Int.MAX_VALUE / 2 is 1073741823, and with 5 elements the remainder is 3, so initialPage
        // is 1073741820, which pageMapper turns into element 0.
        val initialPage = if (pageCount == 0) startOffset else startOffset - startOffset % pageCount
        val pagerState = rememberPagerState(initialPage = initialPage)

        // Maps an absolute pager page to an index in elements
        fun pageMapper(page: Int): Int =
            if (pageCount == 0) page - initialPage else Math.floorMod(page - initialPage, pageCount)

        // Int.MAX_VALUE pages combined with pageMapper give the endless carousel; the aspect ratio
        // is screen width over page height, so the pager keeps the banner height.
        HorizontalPager(
            pageCount = Int.MAX_VALUE,
            contentPadding = PaddingValues(horizontal = contentPadding),
            pageSize = pageContentSize,
            pageSpacing = spacePerScroll,
            state = pagerState,
            modifier = Modifier.aspectRatio(screenWidth.value / pageContentHeight.value)
        ) {
            // Calculate the absolute offset for the current page from the
            // scroll position. We use the absolute value which allows us to mirror
            // any effects for both directions
            val pageOffset =
                ((pagerState.currentPage - it).toFloat() + pagerState.currentPageOffsetFraction).absoluteValue

            // Overlay alpha grows from 0 to 0.5 as the page moves away from the current one
            val alpha = lerp(
                start = 0f,
                stop = 0.5f,
                fraction = pageOffset.coerceIn(0f, 1f)
            )
            val element = elements?.getOrNull(pageMapper(it))
            // A page whose mapped index is out of range, as with an empty list, renders nothing.
            if (element != null) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    HomeTopBannerItemView(element, isTablet, isLandscape)

                    // The overlay is drawn after the item, so it covers it. The settled current
                    // page gets alpha 0, and a neighbour half scrolled in has offset 0.5 and alpha
                    // 0.25. On tablets the overlay is clipped like the tile.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .run { if (isTablet) { clip(RoundedCornerShape(10.dp)) } else this }
                            .background(Color.Black.copy(alpha = alpha))
                    )
                }
            }
        }
        // The indicator draws one dot per element and uses pageMapper to choose the active dot
        // from the absolute page.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            pageCount = pageCount,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(top = 6.dp, bottom = 10.dp),
            pageIndexMapping = ::pageMapper,
            activeColor = Color.White,
            inactiveColor = Color.Gray,
            indicatorWidth = 6.dp
        )

        // Auto-advance goes through PagerLoop with a 200ms interval and the same page mapping;
        // isLoop decides whether it runs.
        PagerLoop(
            pagerState = pagerState,
            pageCount = pageCount,
            isLoop = false,
            delayTime = 200,
            pageIndexMapping = ::pageMapper
        )
    }
}

/**
 * These helpers write and read the shared dragging flag: UnderDraggingCollector writes it and
 * PagerLoop reads it.
 */
fun setUnderDragging(underDragging: MutableState<Boolean>, isDragging: Boolean) {
    underDragging.value = isDragging
}
fun isUnderDragging(underDragging: MutableState<Boolean>): Boolean {
    return underDragging.value
}

/**
 * Advances pagerState one page every delayTime while isLoop holds and the pager is not being
 * pressed or dragged.
 */
@Composable
fun PagerLoop(
    pagerState: PagerState,
    pageCount: Int,
    isLoop: Boolean,
    delayTime: Long = 1000,
    pageIndexMapping: (Int) -> Int
) {
    // remember captures isLoop only on first composition; later changes to the parameter never
    // reach isLoopState.
    val isLoopState: MutableState<Boolean> = remember { mutableStateOf(isLoop) }
    val underDragging = remember { mutableStateOf(false) }
    // The Unit key starts the collector once and keeps it running while PagerLoop stays composed,
    // so underDragging follows every press and drag.
    LaunchedEffect(Unit) {
        pagerState.interactionSource.interactions.collect(
            UnderDraggingCollector(underDragging)
        )
    }
    // Reading underDragging here makes this composable recompose when the flag flips. Starting a
    // drag removes the effect below and cancels the loop; releasing starts it again with a fresh
    // initial delay.
    if (!isUnderDragging(underDragging) && isLoopState.value) {
        LaunchedEffect(isUnderDragging(underDragging)) {
            try {
                delay(delayTime)
                while (true) {
                    // indexPage is the element index shown on the current page.
                    val indexPage = pageIndexMapping(pagerState.currentPage)
                    val lastPage = pagerState.currentPage + 1

                    // Checked again because a drag can begin during a delay, before recomposition
                    // cancels this effect.
                    if (!isUnderDragging(underDragging)) {
                        // lastPage is used only while it is below pageCount. In the carousel
                        // above, currentPage is far larger than pageCount, so the fallback
                        // applies: the page after indexPage, counted from initialPage.
                        val nextPage = if (lastPage < pageCount) {
                            lastPage
                        } else {
                            null
                        } ?: indexPage + pagerState.initialPage + 1
                        // Example with pageCount 5 and initialPage 1073741820: currentPage
                        // 1073741822 (index 2) gives 1073741823, which is ahead, so it animates.
                        // currentPage 1073741830 (index 0) gives 1073741821, which is behind, so
                        // it jumps there instantly instead of animating across pages.
                        if (nextPage > pagerState.currentPage) {
                            pagerState.animateScrollToPage(nextPage)
                        } else {
                            pagerState.scrollToPage(nextPage)
                        }
                    }

                    delay(delayTime)
                }
            } catch (e: CancellationException) {
                // Cancellation happens when the effect leaves composition or its key changes; it
                // is logged and not rethrown.
                Log.i("page", "Launched paging cancelled")
            }
        }
    }
}
