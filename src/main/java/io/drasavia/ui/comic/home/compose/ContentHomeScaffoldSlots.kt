/*
 * Slot composables for the content home screen: a sticky header with info actions and tabs, a top
 * bar whose title appears on scroll, a continue-reading button and a free-rent gauge. There are
 * also helpers that open in-app scheme links built from StoreInfo.instance.prefixScheme. The
 * public wrappers at the end forward to private composables. The gauge's hidden flag is a
 * MutableState read through isGaugeHidden and written through setGaugeHidden by the header, the
 * banner and showGauge.
 */
package io.drasavia.ui.comic.home.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.model.ContentData
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.home.ContentHomeUiState
import io.drasavia.ui.comic.home.LastChapterState
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.openScheme

@Composable
internal fun StickyHeader(
    item: ContentItem,
    bgColor: Color,
    state: ContentHomeUiState,
    onBack: () -> Unit,
    onShare: (data: ContentData, isComic: Boolean) -> Unit,
    data: ContentData,
    pagerState: PagerState,
    showShareDialog: MutableState<Boolean>,
    pagerScope: LazyItemScope,
) {
    val colors = DrasaviaTheme.colors
    val keyVisual = item.keyVisual

    val isSubscribed = state.isSubscribed
    // With a key visual, the header sits over a picture, so text is white and the background is
    // the given colour at 80% alpha. Without one, the theme's onBackground fills the header and
    // its background colour is used for text.
    val titleTextColor = if (keyVisual?.url != null) Color.White else colors.background
    val bg = if (keyVisual?.url != null) bgColor.copy(alpha = 0.8f) else colors.onBackground

    // Keyed on its inputs, so the same lambda is reused across recompositions until item, onShare,
    // data or state changes. The Boolean passed to onShare is true for non-magazine content.
    val onInfoClick = remember(item, onShare, data, state) {
        {
            nclick(NClick.CONTENT_SHARE, contentId = item.id, contentType = item.type)
            onShare(data, !state.isMagazineContent)
        }
    }
    // Sets the passed flag to true; the same helper drives the gauge's visibility in
    // BannerSection.
    val onHide: () -> Unit = remember { { setGaugeHidden(showShareDialog, true) } }
    Column {
        MainInfoBottom(isSubscribed, bg, titleTextColor, onBack, onInfoClick, onHide)
        // Tabs appear only when both volume and episode content exist, so titles with one kind get
        // no tab row.
        if (data.volume?.content != null && data.episode?.content != null) {
            nclick(NClick.CONTENT_INFORMATION, contentId = item.id, contentType = item.type)
            ContentTabRow(pagerState = pagerState)
        }
    }
}

private fun openDailyList(context: Context, item: ContentItem) {
    // The item's dailyPathParam is passed as the currentItemCode query value.
    context.openScheme("${StoreInfo.instance.prefixScheme}://all_comic/daily?currentItemCode=${item.dailyPathParam}")
}

private fun openGenre(item: ContentItem, context: Context) {
    // Nothing opens when the item has no primary genre or that genre has no code.
    item.getGenrePrimary()?.code?.also { code ->
        context.openScheme("${StoreInfo.instance.prefixScheme}://menu/all_comic/genre/${code}")
    }
}

/**
 * Reveals the gauge by clearing the hidden flag, then logs with keyword "volume" for magazine
 * content and "episode" otherwise.
 */
private fun showGauge(state: ContentHomeUiState, item: ContentItem, gaugeHidden: MutableState<Boolean>) {
    setGaugeHidden(gaugeHidden, false)
    val chapterType = if (state.isMagazineContent) "volume" else "episode"
    lcs(LCS.CONTENT_TYPE.contentTypeLcs(item.type), comicId = item.id, keyword = chapterType)
}

private fun openMenu(context: Context, param: String) {
    context.openScheme("${StoreInfo.instance.prefixScheme}://menu/all_comic/$param")
}

@Composable
private fun TopBarSection(
    item: ContentItem,
    bg: Color,
    onBack: () -> Unit,
    nameVisible: State<Boolean>
) {
    // The title is null until nameVisible is true, so the bar shows no name at the top of the
    // list.
    ContentHomeTopBar(item.name.takeIf { nameVisible.value }, item.topBarBgColor(bg), onBack)
}

@Composable
private fun LastChapterButton(
    lastChapterState: LastChapterState,
    isFromRead: Boolean,
    item: ContentItem,
    currentLastChapterId: Int,
    onRead: (ContentItem, ChapterItem, Boolean) -> Unit
) {
    // Once reading is complete, continue with the chapter after the last one read
    val chapterId = if (lastChapterState.readComplete && !isFromRead) {
        // Matches either a chapter's own id or its free chapter id, so a last-read id of either
        // kind finds the same chapter.
        val index = item.chapters?.indexOfFirst { listOf(it.id, it.freeChapterId).contains(currentLastChapterId) }
        // Taken only when a match exists, and yields the next chapter's id. For example, last read
        // at index 3 gives index 4's id, while a match on the final chapter gives null.
        if ((index == null || index != -1) && index != null) item.chapters?.getOrNull(index + 1)?.id
        else null
    } else currentLastChapterId
    // Falls back to the first chapter when chapterId is null or unmatched. With no chapters at
    // all, the button is not drawn.
    val chapterItem = item.chapters?.firstOrNull { listOf(it.id, it.freeChapterId).contains(chapterId) }
        ?: item.chapters?.firstOrNull() ?: return
    // An id of 0 means nothing has been read, so the click logs CONTENT_CHAPTER_FIRST instead of
    // CONTENT_CONTINUE.
    val isStart = currentLastChapterId == 0
    val scheduledComplete = !item.isMagazine

    ReadOptionArea(
        scheduledComplete,
        isStart,
        item.chapterThumbnailAspect,
        chapterItem,
        onClick = remember(isStart, item, chapterItem, chapterId, currentLastChapterId, onRead) {
            {
                nclick(
                    if (isStart) NClick.CONTENT_CHAPTER_FIRST else NClick.CONTENT_CONTINUE,
                    contentId = item.id,
                    chapterId = chapterItem.id,
                    if (item.isMagazine) "volume" else "episode",
                    contentType = item.type
                )
                // The third argument is true only for a chapter with a free chapter id. In
                // addition, there must be no next chapter found, a target that differs from the
                // last-read id, or nothing read yet.
                onRead.invoke(
                    item,
                    chapterItem,
                    chapterItem.freeChapterId != null && (chapterId == null || chapterId != currentLastChapterId || isStart)
                )
            }
        }
    )
}

@Composable
private fun BannerSection(
    item: ContentItem,
    showFreeRent: MutableState<Boolean>,
    freeRentEvent: BannerItem?,
    context: Context,
    showShareDialog: MutableState<Boolean>
) {
    // The gauge is composed only for items with visibleGauge; its AnimatedVisibility fades and
    // slides as the flag changes.
    if (item.visibleGauge) {
        AnimatedVisibility(
            visible = !isGaugeHidden(showFreeRent),
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically(),
        ) {
            BannerContent(item, freeRentEvent, context, showShareDialog, this)
        }
    }
}

@Composable
private fun BannerContent(
    item: ContentItem,
    bannerItem: BannerItem?,
    context: Context,
    showFreeRent: MutableState<Boolean>,
    scope: AnimatedVisibilityScope,
) {
    // showImage depends only on whether a banner item was given. Tapping the image hides the
    // gauge, and the info action opens the "free" menu.
    FreeRentStatusInfo(
        contentItem = item,
        showImage = bannerItem != null,
        onImageClick = remember { { setGaugeHidden(showFreeRent, true) } },
        onClickFreeRentInfo = remember(context) {
            {
                openMenu(context, "free")
            }
        }
    )
}

private fun setGaugeHidden(gaugeHidden: MutableState<Boolean>, hidden: Boolean) {
    gaugeHidden.value = hidden
}

private fun isGaugeHidden(gaugeHidden: MutableState<Boolean>): Boolean = gaugeHidden.value

/**
 * Top bar of the title page; the title shows once the list has scrolled.
 */
@Composable
internal fun HomeScreenContent(
    itemContent: ContentItem,
    colorPalette: Color,
    onRetry: () -> Unit,
    scrollState: State<Boolean>,
) = TopBarSection(itemContent, colorPalette, onRetry, scrollState)

/**
 * Continue-reading button held in the snackbar slot.
 */
@Composable
internal fun ChapterSnackbarHost(
    lastChapterState: LastChapterState,
    isLast: Boolean,
    itemContent: ContentItem,
    currentIndex: Int,
    onEpisodeSelected: (ContentItem, ChapterItem, Boolean) -> Unit,
) = LastChapterButton(lastChapterState, isLast, itemContent, currentIndex, onEpisodeSelected)

/**
 * Free-rent gauge in the floating button slot, shown once the list has scrolled until closed.
 */
@Composable
internal fun ContentActionButtons(
    itemContent: ContentItem,
    isFABVisible: Boolean,
    timeSaving: BannerItem?,
    context: Context,
    onShowPromotionDialog: () -> Unit,
) {
    // Re-created whenever isFABVisible changes, so the gauge reopens each time the button becomes
    // visible, and a close lasts only until then.
    val gaugeHidden = remember(isFABVisible) { mutableStateOf(!isFABVisible) }
    // The same state is passed as both the visibility flag and the close target, so closing the
    // banner hides it.
    BannerSection(itemContent, gaugeHidden, timeSaving, context, gaugeHidden)
}

/**
 * Opens the genre menu for this item's primary genre.
 */
internal fun ContentItem.shareComic(context: Context) = openGenre(this, context)

/**
 * param becomes the last path segment under menu/all_comic.
 */
internal fun Context.openSection(param: String) = openMenu(this, param)

internal fun ContentItem.navigateToCreatorPage(context: Context) = openDailyList(this, context)
