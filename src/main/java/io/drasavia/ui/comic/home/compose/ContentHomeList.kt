/*
 * Builds the scrollable title page in Compose. TextButtonContent takes the selected unit,
 * remembers two flags and fills a LazyColumn through buildLazyColumnContent, which adds, in this
 * order, an info item, a pinned header, the chapter body, a count row, a read-free row, the
 * recommendations and a bottom spacer. contentItemBody shows either a plain chapter column or a
 * three-page ContentPager, depending on whether both volume and episode content are present.
 * Callbacks pass down unchanged and are wrapped per chapter in remembered lambdas that bind the
 * content item and the chapter. Child items set the two shared MutableState flags to true, and
 * effects in TextButtonContent clear them and call the screen's sheet and dialog callbacks.
 */
package io.drasavia.ui.comic.home.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.drasavia.library.extensions.isNull
import io.drasavia.model.ContentData
import io.drasavia.model.ContentUnit
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.home.ContentHomeUiState
import io.drasavia.ui.comic.home.LastChapterState
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.spaceConfig
import kotlinx.collections.immutable.toPersistentList

/**
 * Runs inside the LazyColumn content lambda and only registers items on the given scope, so it is
 * a plain function rather than a composable. The order of the calls below is the order of the rows
 * on screen.
 */
private fun buildLazyColumnContent(
    contentUnit: ContentUnit,
    headerItem: ContentItem?,
    contentData: ContentData,
    headerValue: Color,
    contentItem: ContentItem,
    context: Context,
    headerExtraItem: ContentItem?,
    uiState: ContentHomeUiState,
    onClickItem: () -> Unit,
    onResolveNextChapter: (ContentData, Boolean) -> Unit,
    pagerState: PagerState,
    headerSheetState: MutableState<Boolean>,
    showVolumeSheet: MutableState<Boolean>,
    lastReadChapterId: Int,
    readProgressMap: Map<Int, List<ChapterItem>>?,
    lastChapterState: LastChapterState,
    onChapterClick: (ContentItem, ChapterItem, Boolean) -> Unit,
    onChapterReadPage: (ContentItem, ChapterItem, Boolean) -> Unit,
    onChapterLongClick: (ContentItem, ChapterItem) -> Unit,
    onReviewClick: (ContentItem, ChapterItem) -> Unit,
    onContentItemClick: (ContentItem?) -> Unit,
    scope: LazyListScope
) {
    scope.item {
        // A null header item falls back to contentItem in both the first and the last argument.
        ContentInfoItem(headerItem ?: contentItem, contentData, headerValue, contentItem, context, headerExtraItem ?: contentItem)
    }
    // The sticky header comes right after the info item, so it stays pinned at the top once the
    // info item scrolls away and remains there for every later row. Its own LazyItemScope is
    // passed on as the last argument.
    scope.stickyHeader {
        StickyHeader(
            contentItem,
            headerValue,
            uiState,
            onClickItem,
            onResolveNextChapter,
            contentData,
            pagerState,
            headerSheetState,
            this
        )
    }
    scope.item {
        // The whole chapter body, whether plain column or pager, is a single lazy item, so it is
        // measured and scrolled as one block.
        contentItemBody(
            data = contentData,
            pagerState = pagerState,
            contentUnit = contentUnit,
            contentItem = contentItem,
            showVolumeSheet = showVolumeSheet,
            lastReadChapterId = lastReadChapterId,
            readProgressMap = readProgressMap,
            lastChapterState = lastChapterState,
            onChapterClick = onChapterClick,
            context = context,
            onChapterReadPage = onChapterReadPage,
            onChapterLongClick = onChapterLongClick,
            onReviewClick = onReviewClick,
            scope = this
        )
    }
    scope.item {
        EpisodeCountRow(contentItem, context)
    }
    scope.item {
        ReadFreeNowItem(contentItem, onContentItemClick)
    }

    // Adds one row per recommendation, keyed by id. LazyColumn throws on duplicate keys, so ids
    // must be unique within the list. Nothing is added when recommends is null.
    contentUnit.recommends?.let { recommends ->
        scope.itemsIndexed(recommends, key = { _, it -> it.id }) { index, _ ->
            RecommendItemContent(recommends, recommends)(this, index)
        }
    }

    // Added last so that the spacer always ends the list.
    scope.item {
        lazyFooterItem()
    }
}

@Composable
private fun contentItemBody(
    data: ContentData,
    pagerState: PagerState,
    contentUnit: ContentUnit,
    contentItem: ContentItem,
    showVolumeSheet: MutableState<Boolean>,
    lastReadChapterId: Int,
    readProgressMap: Map<Int, List<ChapterItem>>?,
    lastChapterState: LastChapterState,
    onChapterClick: (ContentItem, ChapterItem, Boolean) -> Unit,
    context: Context,
    onChapterReadPage: (ContentItem, ChapterItem, Boolean) -> Unit,
    onChapterLongClick: (ContentItem, ChapterItem) -> Unit,
    onReviewClick: (ContentItem, ChapterItem) -> Unit,
    scope: LazyItemScope
) {

    // The pager is used only when both volume and episode content are non-null. If either one is
    // missing, the chapters are listed directly. For example, volume content present with episode
    // content null takes this branch and renders VolumeItem rows.
    if (data.volume?.content == null || data.episode?.content == null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(DrasaviaTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Banners show only when the list is non-null and non-empty. The same check guards the
            // promotions below.
            contentUnit.bannerList()?.let { banners ->
                if (banners.isNotEmpty()) NotificationContent(banners)
            }

            contentUnit.promotionList()?.let { promotions ->
                if (promotions.isNotEmpty()) {
                    // The title is built from contentItem.chaptersCount() with the default-locale
                    // String.format, so 12 chapters puts 12 into the pattern.
                    val customTitle = String.format("\u5168%d\u8a71", contentItem.chaptersCount())
                    // The promotion click lambda is remembered without keys. It only sets
                    // showVolumeSheet to true, and the effect in TextButtonContent turns that into
                    // the promotion dialog.
                    PromotionContent(
                        customTitle,
                        promotions.toPersistentList(),
                        Modifier.padding(
                            horizontal = spaceConfig(16.dp, 24.dp),
                            vertical = spaceConfig(12.dp, 20.dp)
                        ),
                        remember { { showVolumeSheet.value = true } }
                    )
                }
            }

            // The list comes from contentUnit for the given last-read chapter id.
            contentUnit.chapterList(lastReadChapterId)?.let { chapters ->
                if (chapters.isNotEmpty()) {
                    // Every chapter is composed eagerly inside one lazy item, so a long list
                    // composes in full at once.
                    chapters.forEach { chapter ->
                        // The first chapter always shows its thumbnail
                        val showScroll = (chapter == chapters.first() && chapters.any { it.id == chapter.id })

                        // True when the chapter is the last one of any read-progress group
                        val complete = readProgressMap?.values?.any { it.last().id == chapter.id } ?: false
                        // Inside this branch, a null episode content means volume rows. Otherwise
                        // the volume content was the null one, and episode rows are shown.
                        if (data.episode?.content.isNull()) {
                            // A row is marked as the last-read volume when lastReadVolumeId equals
                            // either the chapter id or its freeChapterId. Each callback is
                            // remembered, keyed on the callback, contentItem and chapter, so the
                            // row gets the same lambda across recompositions until one of these
                            // changes.
                            VolumeItem(
                                chapter,
                                contentItem.chapterThumbnailAspect,
                                listOf(chapter.id, chapter.freeChapterId)
                                    .contains(lastChapterState.lastReadVolumeId),
                                lastChapterState.readComplete,
                                remember(onChapterReadPage, contentItem, chapter) {
                                    { flag: Boolean -> onChapterReadPage(contentItem, chapter, flag) }
                                },
                                remember(onChapterLongClick, contentItem, chapter) {
                                    { onChapterLongClick(contentItem, chapter) }
                                },
                                remember(onReviewClick, contentItem, chapter) {
                                    { onReviewClick(contentItem, chapter) }
                                },
                                remember(onChapterClick, contentItem, chapter) {
                                    { flag: Boolean -> onChapterClick(contentItem, chapter, flag) }
                                }
                            )
                        } else {
                            // The thumbnail is shown when the chapter asks for it or when it is
                            // the first in the list. The fourth argument is the inverse of
                            // complete. A row is marked as last-read by matching lastReadEpisodeId
                            // against the chapter id. Each group in readProgressMap must be
                            // non-empty, because last() above throws on an empty list.
                            EpisodeItem(
                                true,
                                contentItem.commentEnabled,
                                chapter.visibleThumbnail || showScroll,
                                !complete,
                                lastChapterState.lastReadEpisodeId == chapter.id,
                                chapter,
                                contentUnit.content?.inventory,
                                contentItem.chapterThumbnailAspect,
                                lastChapterState.readComplete,
                                remember(onChapterClick, contentItem, chapter) {
                                    { onChapterClick(contentItem, chapter, false) }
                                },
                                remember(contentItem, chapter, context) {
                                    { onCommentClick(contentItem, chapter, context) }
                                }
                            )
                        }
                    }
                }
            }
        }
    } else {
        // The pager takes three slots in this order: the volume panel, the episode page, and the
        // volume page.
        ContentPager(
            pagerState,
            { promotionSection(contentUnit, contentItem, showVolumeSheet) },
            {
                // The episode page receives readProgressMap and lastReadChapterId, the same data
                // the plain episode rows use.
                contentDetails(
                    data,
                    lastReadChapterId,
                    readProgressMap,
                    contentItem,
                    lastChapterState,
                    onChapterClick,
                    context
                )
            },
            {
                // The volume page gets the same four chapter callbacks that VolumeItem receives in
                // the plain branch.
                volumeList(
                    data,
                    lastReadChapterId,
                    lastChapterState,
                    contentItem,
                    onChapterReadPage,
                    onChapterLongClick,
                    onReviewClick,
                    onChapterClick
                )
            }
        )
    }
}

/**
 * Body of the title page: the list below the top bar, padded by the scaffold.
 */
@Composable
internal fun TextButtonContent(
    innerPadding: PaddingValues,
    listState: LazyListState,
    itemContentSubscribe: ContentItem,
    contentData: ContentData,
    colorPalette: Color,
    itemContent: ContentItem,
    context: Context,
    uiState: ContentHomeUiState,
    onShowLoginDialog: () -> Unit,
    onContentDataUpdate: (ContentData, Boolean) -> Unit,
    pagerState: PagerState,
    selectedMovie: ContentUnit?,
    currentIndex: Int,
    groupByVolume: Map<Int, List<ChapterItem>>?,
    lastChapterState: LastChapterState,
    onEpisodeSelected: (ContentItem, ChapterItem, Boolean) -> Unit,
    onVolumeSelected: (ContentItem, ChapterItem, Boolean) -> Unit,
    onChapterTap: (ContentItem, ChapterItem) -> Unit,
    onChapterTapAlt: (ContentItem, ChapterItem) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    showContentInfoBottomSheet: () -> Unit,
    showPromotionDialog: () -> Unit,
) {
    // With no selected unit, nothing is composed and the remembered flags below are not created.
    val contentUnit = selectedMovie ?: return
    // The sticky header and the promotion row raise these flags; the screen owns the sheet and
    // the dialog, so each raised flag is handed over and lowered again.
    val headerSheetState = remember { mutableStateOf(false) }
    // Both flags start false and live as long as this composable stays in the composition.
    val showVolumeSheet = remember { mutableStateOf(false) }
    // Keyed on the flag value, so the effect restarts on every change. When it sees true, it first
    // resets the flag and then calls the screen. The reset restarts the effect with false, which
    // does nothing, and lets a later tap raise the flag again.
    LaunchedEffect(headerSheetState.value) {
        if (headerSheetState.value) {
            headerSheetState.value = false
            showContentInfoBottomSheet()
        }
    }
    // Works the same way as the effect above, but for the promotion dialog.
    LaunchedEffect(showVolumeSheet.value) {
        if (showVolumeSheet.value) {
            showVolumeSheet.value = false
            showPromotionDialog()
        }
    }
    // The scaffold padding becomes content padding, so the first and last items can scroll clear
    // of the bars.
    LazyColumn(state = listState, contentPadding = innerPadding) {
        // itemContentSubscribe goes in as both the header item and the extra header item, so
        // neither fallback to itemContent applies from here. currentIndex is used as the last-read
        // chapter id. onShowLoginDialog becomes the sticky header's click. The item-click wrapper
        // drops null before calling onItemClick.
        buildLazyColumnContent(
            contentUnit,
            itemContentSubscribe,
            contentData,
            colorPalette,
            itemContent,
            context,
            itemContentSubscribe,
            uiState,
            onShowLoginDialog,
            onContentDataUpdate,
            pagerState,
            headerSheetState,
            showVolumeSheet,
            currentIndex,
            groupByVolume,
            lastChapterState,
            onEpisodeSelected,
            onVolumeSelected,
            onChapterTap,
            onChapterTapAlt,
            { it?.let(onItemClick) },
            this
        )
    }
}

/**
 * Space under the last item so the floating buttons do not cover it.
 */
@Composable
private fun lazyFooterItem() {
    // Fixed 80 dp of empty space as the last row.
    Spacer(Modifier.height(80.dp))
}
