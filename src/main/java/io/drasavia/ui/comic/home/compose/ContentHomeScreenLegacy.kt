/*
 * Builds the content home screen as a full-size white Box that stacks four layers: a background
 * image, the lazy content body, an animated top bar and an optional chapter dialog. The screen
 * keeps the list and pager states, flags derived from the content data, and two mutable states
 * that drive the chapter dialog. When a chapter is long-pressed, it goes either to the caller or
 * into the local dialog. The dialog's actions are turned back into onChapterChanged or
 * onChapterLogChanged calls with a boolean flag. A preview with mock data and a RecommendArea
 * section composable complete the code.
 */
package io.drasavia.ui.comic.home.compose

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import app.collections.ImmutableList
import app.compose.activity.ComicListItem
import io.drasavia.R
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.comic.home.ContentHomeUiState
import io.drasavia.ui.comic.home.LastChapterState
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.clickWithCircleRipple
import io.drasavia.ui.screens.home.items.CardLazyRow
import io.drasavia.utils.compose.spaceConfig

/**
 * Most callbacks are handed straight to homeLazyContentBody, some under other parameter names. The
 * chapter long press is the only input that the screen routes itself.
 */
@Composable
fun ContentHomeScreen(
    state: ContentHomeUiState,
    bookmarkState: ComicListItem,
    lastChapterState: LastChapterState,
    onClickService: () -> Unit,
    setBookmarkItem: (contentItem: ContentItem) -> Unit,
    setMagazineSubscription: () -> Unit,
    clickContentItem: (item: ContentItem, chapter: ChapterItem) -> Unit,
    openComicSeriesName: (item: ContentItem) -> Unit,
    onChapterChanged: (item: ContentItem, chapterItem: ChapterItem, changeAll: Boolean) -> Unit,
    onChapterLogChanged: (item: ContentItem, chapterItem: ChapterItem, open: Boolean) -> Unit,
    onChapterClick: (item: ContentItem, chapterItem: ChapterItem) -> Unit,
    onChapterSelectChanged: (item: ContentItem, chapterItem: ChapterItem) -> Unit,
    onChapterLongClick: (item: ContentItem, chapterItem: ChapterItem) -> Unit,
    onOpenDetail: (item: ContentItem) -> Unit,
    onOpenUnitSectionDialog: (item: ContentItem) -> Unit,
    onOpenDialogForAdultConfirm: (item: ContentItem) -> Unit
) {
    val context = LocalContext.current
    val lazyListState = rememberLazyListState()
    // The pager has one page per ProvideFormat entry, so adding an entry adds a page. The pager
    // starts on page 0.
    val pagerState = rememberPagerState(initialPage = 0) {
        ProvideFormat.entries.size
    }

    val data = state.contentData
    // unit may be null, and then headerItem is null too. For that reason the background, top bar
    // and title colour reach them only through safe calls or null checks.
    val unit = data.squareUnit()
    val headerItem = unit?.components?.blockHead
    // This is recomputed only when data or bookmarkState changes. The check receives only data, so
    // bookmarkState serves purely as a key that re-runs it after a bookmark update.
    val inContinuous = remember(data, bookmarkState) {
        const.checkInContinuous(data)
    }

    val isFollowing = remember(data, bookmarkState) {
        const.checkIsFollowing(data)
    }

    // Only the first comicContents entry is read. isSport is true only when that entry's sports
    // value is exactly 1, and false when the entry is null.
    val isSport = data.comicContents[0]?.sports == 1

    // The top bar is transparent when the unit and its header block share a contentId, so the
    // header image shows through. Any other case, including a null unit or header, uses the fixed
    // header colour. For example, ids 5 and 5 give Transparent, while 5 and 6 give the header
    // colour.
    val titleBackgroundColor = remember(pagerState, unit) {
        derivedStateOf {
            if (unit != null && headerItem != null && unit.contentId == headerItem.contentId) {
                Color.Transparent
            } else {
                Color(
                    app.helper.Const.color.DrasaviaHeaderBackgroundColor
                )
            }
        }
    }

    val updateShowChapterItemDialog = remember {
        mutableStateOf(false)
    }
    val updateSelectChapterItem = remember {
        mutableStateOf<Pair<ContentItem, ChapterItem>?>(null)
    }

    // The four dialog actions map onto two screen callbacks. Favourite title and favourite episode
    // become onChapterChanged with changeAll true and false. Read and unread become
    // onChapterLogChanged with open true and false. With no remember keys, the callback object is
    // created once for this composition.
    val chapterItemDialogCallback = remember {
        ChapterItemDialogCallback(
            onToggleIsFavoriteTitle = { contentItem, chapterItem ->
                onChapterChanged(contentItem, chapterItem, true)
            },
            onToggleIsFavoriteEpisode = { contentItem, chapterItem ->
                onChapterChanged(contentItem, chapterItem, false)
            },
            onToggleIsReadFlag = { contentItem, chapterItem ->
                onChapterLogChanged(contentItem, chapterItem, true)
            },
            onToggleIsUnReadFlag = { contentItem, chapterItem ->
                onChapterLogChanged(contentItem, chapterItem, false)
            }
        )
    }

    // Remembering the lambda passes the same instance to ChapterItemDialog on every recomposition.
    val onDismissChapterDialog = remember {
        {
            updateShowChapterItemDialog.switchOff()
        }
    }


    // Children draw in declaration order: the background under the list, the top bar over the
    // list, and the dialog on top when it is shown. propagateMinConstraints passes the Box's
    // minimum size to each child.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        propagateMinConstraints = true,
        contentAlignment = Alignment.TopStart,
    ) {
        HomeBackground(
            imageUrl = unit?.let { downloadImage(it) },
            imageHeaderUrl = headerItem?.getImageHeaderDrasavia()
        )

        homeLazyContentBody(
            state = lazyListState,
            chapterState = lastChapterState,
            items = state.contentData,
            unit = unit,
            bookmarkState = bookmarkState,
            pagerState = pagerState,
            isSport = isSport,
            isSubscribe = isFollowing,
            onClickService = onClickService,
            changeSubscribeService = setBookmarkItem,
            openMagazinePanel = setMagazineSubscription,
            openComicSeriesName = openComicSeriesName,
            onChapterChanged = onChapterChanged,
            onChapterLogChanged = onChapterLogChanged,
            onChapterClick = onChapterClick,
            onChapterSelectChanged = onChapterSelectChanged,
            onOpenDetail = onOpenDetail,
            onOpenUnitSectionDialog = onOpenUnitSectionDialog,
            onOpenDialogForAdultConfirm = onOpenDialogForAdultConfirm,
            onChapterLongClick = { item, chapterItem ->
                if (inContinuous) {
                    // In continuous mode the long press goes to the caller, and the local dialog
                    // is not used.
                    onChapterLongClick(item, chapterItem)
                } else {
                    updateSelectChapterItem.value = Pair(item, chapterItem)
                    updateShowChapterItemDialog.switchOn()
                }
            }
        )

        // The top bar is hidden while isFollowing is true and animates in otherwise.
        top.drasavia.utils.compose.AnimationVisibility(
            modifier = Modifier.align(Alignment.TopStart),
            visible = isFollowing.not()
        ) {
            // Back finishes the hosting screen by casting the composition's context to Activity.
            ContentHomeTopBar(
                title = unit?.sectionTitle,
                backgroundColor = titleBackgroundColor.value,
                onClickBack = { (context as Activity).finish() }
            )
        }

        // The dialog is composed only while this flag is true, and its dismissal is routed through
        // onDismissChapterDialog.
        if (updateShowChapterItemDialog.value) {
            ChapterItemDialog(
                selectChapterItem = updateSelectChapterItem.value,
                callback = chapterItemDialogCallback,
                onDismiss = onDismissChapterDialog,
            )
        }
    }
}

/**
 * The preview renders the screen with mock content, an empty ComicListItem, LastChapterState.Empty
 * and no-op callbacks, inside DrasaviaTheme called with false.
 */
@Composable
@PreviewLightDark
private fun ContentHomeScreenPreview() {
    io.drasavia.ui.compose.theme.DrasaviaTheme(false) {
        ContentHomeScreen(
            state = ContentHomeUiState(
                isLoading = false,
                comicTitle = "comicTitle",
                contentData = mockContentData(),
            ),
            bookmarkState = ComicListItem(),
            lastChapterState = LastChapterState.Empty,
            onClickService = { },
            setBookmarkItem = { },
            setMagazineSubscription = { },
            clickContentItem = { _, _ -> },
            openComicSeriesName = { },
            onChapterChanged = { _, _, _, -> },
            onChapterLogChanged = { _, _, _, -> },
            onChapterClick = { _, _, -> },
            onChapterSelectChanged = { _, _, -> },
            onChapterLongClick = { _, _, -> },
            onOpenDetail = { _, -> },
            onOpenUnitSectionDialog = { },
            onOpenDialogForAdultConfirm = { }
        )
    }
}

/**
 * Emits a title, a 16 dp spacer and a card row with no wrapping container, so the caller's layout
 * arranges the three. The title's horizontal padding comes from spaceConfig with 16 dp and 24 dp.
 */
@Composable
private fun RecommendArea(
    title: String,
    items: ImmutableList<ElementItem>,
) {
    val context = LocalContext.current

    Text(
        text = title,
        modifier = Modifier
            .padding(horizontal = spaceConfig(16.dp, 24.dp)),
        color = DrasaviaTheme.colors.textPrimary,
        style = DrasaviaTheme.typography.sectionTitleTextStyle,
    )

    Spacer(
        modifier = Modifier
            .height(16.dp)
    )

    // Each card crops its image, leaves 16 dp below, and centres its bottom text. The row's index
    // argument is ignored.
    CardLazyRow(items) { _, item ->
        ContentHomeItem(
            elementItem = item,
            imageScale = ContentScale.Crop,
            marginBottom = 16.dp,
            bottomTextAlign = TextAlign.Center,
            onClick = {
                with(context) {
                    // Both calls run with the context as receiver: the click action first, then
                    // the analytics call.
                    item.onClick()
                    item.onOpenAnalytics()
                }
            })
    }
}
