/*
 * Renders a content home screen from a list UI state: nothing while loading, a no-content view
 * when empty, the full layout on success, and an error callback on failure. On success it picks
 * the volume or episode data depending on whether the UI state marks magazine content. It also
 * derives the last-read chapter id for that same format. Both feed a transparent Scaffold drawn
 * over an optional blurred cover. One LazyListState drives both the top bar's scrolled flag and
 * the floating button visibility. Local flags for the info bottom sheet and the campaign dialog
 * are set by child callbacks and cleared by the dialogs' close callbacks.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.model.ContentData
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.home.ContentHomeUiState
import io.drasavia.ui.comic.home.LastChapterState
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.search.view.showNoContent
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.distinctUntilChanged
import app.compose.activity.CoinHistorySuccessEvent
import app.compose.activity.ComicListItem
import app.compose.activity.ComposeUiStateEmpty
import app.compose.activity.ComposeUiStateError
import app.compose.activity.ComposeUiStateLoading

@Composable
internal fun ContentHomeScreen(
    uiState: ContentHomeUiState,
    homeScreenUiState: ComicListItem,
    lastChapterState: LastChapterState,
    onRetry: () -> Unit,
    changeUiStateToMagazine: (Boolean) -> Unit,
    onShowLoginDialog: () -> Unit,
    onContentDataUpdate: (ContentData, Boolean) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    onEpisodeSelected: (ContentItem, ChapterItem, Boolean) -> Unit,
    onVolumeSelected: (ContentItem, ChapterItem, Boolean) -> Unit,
    onChapterTap: (ContentItem, ChapterItem) -> Unit,
    onChapterTapAlt: (ContentItem, ChapterItem) -> Unit,
    onError: (Int, String) -> Unit,
    onPageComplete: (Boolean) -> Unit,
    updateContentId: (Int) -> Unit,
    checkIfComplete: (Int) -> Unit
) {
    val context = LocalContext.current
    val listState: LazyListState = rememberLazyListState()
    // True once the first item has scrolled off, so index 0 gives false and index 3 gives true;
    // derivedStateOf notifies readers only when that boolean flips, not on every index change.
    val scrollState = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // contentColor is turned into an Int and read as an ARGB colour; a null colour falls back to
    // gray.
    val colorPalette = uiState.contentColor?.let { Color(it.toInt()) } ?: Color.Gray
    var isFABVisible by remember { mutableStateOf(false) }
    var isContentInfoVisible by remember { mutableStateOf(false) }
    // Same condition as scrollState, but written into plain mutable state from a flow; keyed on
    // listState, so the collector restarts only if the list state object itself changes.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            isFABVisible = index > 0
        }
    }
    when (homeScreenUiState) {
        // While loading, nothing is drawn.
        ComposeUiStateLoading -> {}
        ComposeUiStateEmpty -> showNoContent()
        is CoinHistorySuccessEvent -> {
            // Data that is not ContentData leaves the success branch empty.
            val movieDomainModel = homeScreenUiState.data as? ContentData
            if (movieDomainModel != null) {
                val isNovel = uiState.isMagazineContent
                // Keyed on isNovel and movieDomainModel, so the episode or volume is re-read when
                // either changes.
                val movie = remember(isNovel, movieDomainModel) {
                    if (isNovel) movieDomainModel.volume else movieDomainModel.episode
                }
                // The first promotion whose category is "gauge_time_saving", or null; it is passed
                // to the action buttons.
                val timeSaving =
                    movie?.promotions?.find { it.category == "gauge_time_saving" }
                val content = movie?.content
                // The last-read id follows the current format and is re-read when isNovel or
                // lastChapterState changes.
                val lastReadChapterId = remember(isNovel, lastChapterState) {
                    if (isNovel) lastChapterState.lastReadVolumeId else lastChapterState.lastReadEpisodeId
                }
                // With chapter ids 10, 11, 12 and a last-read id of 12, isLast is true. A missing
                // or empty chapter list counts as last only if the stored id equals Int.MAX_VALUE.
                val isLast =
                    lastReadChapterId == (content?.chapters?.lastOrNull()?.id ?: Int.MAX_VALUE)
                var showPromotionDialog by remember {
                    mutableStateOf(false)
                }
                val provideFormat = remember(isNovel) {
                    if (isNovel) ProvideFormat.VOLUME else ProvideFormat.EPISODE
                }
                // Two pages whose indices match ProvideFormat ordinals, so the pager opens on the
                // page of the current format. initialPage is only used when the pager state is
                // first created.
                val pagerState = rememberPagerState(
                    initialPage = provideFormat.ordinal,
                    pageCount = { 2 }
                )
                // Reports whether the volume page is showing each time the page changes;
                // distinctUntilChanged drops repeated values of the same page.
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
                        onPageComplete(page == ProvideFormat.VOLUME.ordinal)
                    }
                }
                // Runs on first composition and whenever isNovel changes. It pushes the content id
                // (0 when there is no content), echoes the magazine flag back, and starts the
                // completion check. Changes to content or lastReadChapterId alone do not re-run
                // it.
                LaunchedEffect(isNovel) {
                    updateContentId(content?.id ?: 0)
                    changeUiStateToMagazine(uiState.isMagazineContent)
                    checkIfComplete(lastReadChapterId)
                }
                // Always groups the episode chapters by volumeId, whatever the current format; it
                // is null when there is no episode content.
                val groupByVolume = movieDomainModel.episode?.content?.chapters?.groupBy { it.volumeId }
                content?.let { item ->
                    val resRefContent = movieDomainModel.episode?.content ?: item
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(DrasaviaTheme.colors.background),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The square blurred cover is drawn only when there is no key visual URL.
                        // The Box is emitted before the Scaffold, so it sits underneath it.
                        if (resRefContent.keyVisual?.url == null) {
                            BlurImage(
                                thumbnailCover = resRefContent.getThumbnailCover(), modifier = Modifier.aspectRatio(
                                    ratio = 1 / 1f
                                )
                            )
                        }
                    }
                    // containerColor is transparent so the Box background and cover show through
                    // behind the top bar, list and buttons.
                    Scaffold(topBar = {
                        HomeScreenContent(
                            itemContent = item,
                            colorPalette = colorPalette,
                            onRetry = onRetry,
                            scrollState = scrollState,
                        )
                    }, snackbarHost = {
                        ChapterSnackbarHost(
                            lastChapterState = lastChapterState,
                            isLast = isLast,
                            itemContent = item,
                            currentIndex = lastReadChapterId,
                            onEpisodeSelected = onEpisodeSelected,
                        )
                    }, floatingActionButton = {
                        ContentActionButtons(
                            itemContent = item,
                            isFABVisible = isFABVisible,
                            timeSaving = timeSaving,
                            context = context,
                            onShowPromotionDialog = { showPromotionDialog = true },
                        )
                    }, floatingActionButtonPosition = FabPosition.Center, containerColor = Color.Transparent
                    ) { innerPadding ->
                        TextButtonContent(
                            innerPadding = innerPadding,
                            listState = listState,
                            itemContentSubscribe = resRefContent,
                            contentData = movieDomainModel,
                            colorPalette = colorPalette,
                            itemContent = item,
                            context = context,
                            uiState = uiState,
                            onShowLoginDialog = onShowLoginDialog,
                            onContentDataUpdate = onContentDataUpdate,
                            pagerState = pagerState,
                            selectedMovie = movie,
                            currentIndex = lastReadChapterId,
                            groupByVolume = groupByVolume,
                            lastChapterState = lastChapterState,
                            onEpisodeSelected = onEpisodeSelected,
                            onVolumeSelected = onVolumeSelected,
                            onChapterTap = onChapterTap,
                            onChapterTapAlt = onChapterTapAlt,
                            onItemClick = onItemClick,
                            showContentInfoBottomSheet = { isContentInfoVisible = true },
                            showPromotionDialog = { showPromotionDialog = true },
                        )
                    }
                    // The sheet stays composed while the flag is true; its dismiss callback clears
                    // the flag.
                    if (isContentInfoVisible) {
                        ContentInfoBottomSheet(
                            item,
                            movieDomainModel.getViewCount.toFormattedString(),
                            { item.shareComic(context) },
                            { isContentInfoVisible = false },
                            context::openSection,
                            // only offered when the content has a daily path
                            if (item.dailyPathParam != null) {
                                { item.navigateToCreatorPage(context) }
                            } else {
                                null
                            }
                        )
                    }
                }
                // If movie or its campaign list is null, nothing is drawn and the flag stays true.
                if (showPromotionDialog) {
                    movie?.campaignList()?.let { campaignList ->
                        DialogWithCloseButton(
                            stringResource(id = R.string.label_campaign),
                            campaignList.toPersistentList(),
                            true,
                            { showPromotionDialog = false }
                        )
                    }
                }
            }
        }
        is ComposeUiStateError -> LaunchedEffect(homeScreenUiState) {
            // Keyed on the error state object, so onError fires once per distinct error rather
            // than on every recomposition.
            onError(homeScreenUiState.code, homeScreenUiState.message)
        }
    }

}
