/*
 * Runs the home screen's startup popup sequence and draws the home content. CheckHomeWatching is a
 * state machine kept in a remembered HomeScreenState. Each stage shows its popup, activity or
 * snackbar, then writes the next stage when that UI finishes, or at once when nothing applies. The
 * order is tutorial, special popup, banner popup, continue snackbar, book shelf snackbar, sections
 * tooltip, END. HomeComposeScreen tracks the fold layout into ContentPreference, triggers
 * refreshes from preference flags and renders viewModel.homeState. On success it passes only the
 * sections that have content to HomeSectionList. SectionsCountTooltip shows a timed tooltip once
 * and then calls its dismiss callback.
 */
package io.drasavia.ui.screens.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import intents.AppTheme
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.BannerItem
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.common.compose.showBannerPopup
import io.drasavia.ui.common.compose.showScrollPopup
import io.drasavia.ui.compose.OnLifecycleEvent
import io.drasavia.ui.screens.home.model.HomeBannerState
import io.drasavia.ui.screens.home.model.HomeSectionStateHolder
import io.drasavia.ui.screens.home.model.MainHomeUiState
import io.drasavia.ui.screens.home.model.RefreshEvent
import io.drasavia.ui.screens.home.model.ViewGenerator
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupModels
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.screenSizeDp
import io.drasavia.utils.schemeParser
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * A null banners list skips the banner popup stage, and a sectionsCount of zero or less makes the
 * tooltip stage end at once.
 */
@Composable
fun CheckHomeWatching(banners: List<BannerItem>?, sectionsCount: Int) {
    val context = LocalContext.current
    // Filled by the continue snackbar's callback and read by the book shelf stage; while it is
    // null, that stage is skipped.
    val homeContinueState = remember { mutableStateOf<ContinueState?>(null) }
    // Remembered so the current stage survives recomposition; each write recomposes into the next
    // branch below.
    val homeScreenState = remember { mutableStateOf(HomeScreenState.CHECK_TUTORIAL) }
    val coroutineScope = rememberCoroutineScope()
    // Only the current stage's branch is composed; the continue stage can jump straight to the
    // tooltip, skipping the book shelf.
    when (homeScreenState.value) {
        // tutorial
        HomeScreenState.CHECK_TUTORIAL -> if (AppPreference.showHomeTutorial == true && ContentPreference.visibleTutorialPopup(TutorialPopupModels.firstPopup.id)) {
            // first tutorial popup
            AppPreference.showHomeTutorial = null
            ContentPreference.hideTutorialNotePopup()
            // The result callback runs whenever the launched popup activity returns, whatever its
            // result code, and moves on to the special popup check.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                homeScreenState.value = HomeScreenState.CHECK_SPECIAL_POPUP
            }
            // Keyed on Unit, so the activity is launched once while this branch stays composed,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                launcher.launch(AppTheme.popupIntent(context, "tutorial_home"))
            }
        } else if (ContentPreference.visibleTutorialPopup(TutorialPopupModels.thirdPopup.id)) {
            // Same launch-and-advance pattern as the tutorial branch, for the popup keyed by the
            // third tutorial popup id.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                homeScreenState.value = HomeScreenState.CHECK_SPECIAL_POPUP
            }
            LaunchedEffect(Unit) {
                launcher.launch(AppTheme.popupIntent(context, "release_note"))
            }
        } else {
            // The stage write is made from a coroutine rather than directly in the composition
            // body.
            coroutineScope.launch {
                homeScreenState.value = HomeScreenState.CHECK_SPECIAL_POPUP
            }
        }
        // special popup
        HomeScreenState.CHECK_SPECIAL_POPUP -> if (ContentPreference.visibleSpecialPopup(
                Config.specialMissionId
            )
        ) {
            // Reset before launching, so a later visibleSpecialPopup check is made with 0 instead
            // of the same mission id.
            Config.specialMissionId = 0
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                homeScreenState.value = HomeScreenState.CHECK_BANNER_POPUP
            }
            LaunchedEffect(Unit) {
                launcher.launch(AppTheme.popupIntent(context, "daily_mission"))
            }
        } else {
            coroutineScope.launch {
                homeScreenState.value = HomeScreenState.CHECK_BANNER_POPUP
            }
        }
        // banner popup
        HomeScreenState.CHECK_BANNER_POPUP -> {
            // Local and recomputed on every composition; it becomes true only when a banner or
            // scroll popup composable is emitted below.
            var bannerPopupVisible = false
            // Banners are filtered to area "home_popup" (case-insensitive), then to exactly the
            // uiTypes "content_banner", "image" or "scroll".
            banners?.filter { it.area.equals("home_popup", true) }?.let { popupBanners ->
                popupBanners.filter { el ->
                    el.uiType == "content_banner" || el.uiType == "image" || el.uiType == "scroll"
                }.let { list ->
                    val bannerItem = if (!AppPreference.isDebugPopupBannerDisplayMode) {
                        // normal case
                        list.firstOrNull { bannerItem ->
                            bannerItem.enableOpenPopup
                        }
                    } else {
                        // debug case
                        list.randomOrNull()
                    }
                    // Normal mode takes the first banner with enableOpenPopup, e.g. [A image
                    // disabled, B scroll enabled] gives B; debug mode picks any banner at random,
                    // ignoring enableOpenPopup. Nothing is shown while isStartSnsInvite is true.
                    bannerItem?.let { popupBannerItem ->
                        if (!AppPreference.isStartSnsInvite) {
                            // The two arms cover all three uiTypes the filter lets through.
                            when (popupBannerItem.uiType) {
                                "content_banner", "image" -> {
                                    // The popup's dismiss callback moves the sequence on to the
                                    // continue check.
                                    showBannerPopup(popupBannerItem) {
                                        homeScreenState.value = HomeScreenState.CHECK_CONTINUE
                                    }
                                    bannerPopupVisible = true
                                }

                                "scroll" -> {
                                    showScrollPopup(popupBannerItem) {
                                        homeScreenState.value = HomeScreenState.CHECK_CONTINUE
                                    }
                                    bannerPopupVisible = true
                                }
                            }
                        }
                    }
                }
            }
            // Covers null banners, no matching area or type, no enabled banner, and the SNS invite
            // case.
            if (!bannerPopupVisible) {
                coroutineScope.launch {
                    homeScreenState.value = HomeScreenState.CHECK_CONTINUE
                }
            }
        }
        // continue
        HomeScreenState.CHECK_CONTINUE -> {
            // The saved continue scheme is matched against a
            // contentType/contentId/chapter/chapterId path pattern.
            val uri = ContentPreference.continueScheme.toUri()
            val resource = schemeParser(uri, "{contentType}/{contentId}/chapter/{chapterId}")
            // A null parse result means there is no usable continue point, so both snackbar stages
            // are skipped.
            if (resource != null) {
                // The ContinueState from the callback is stored before switching stage, so the
                // book shelf branch can read it.
                HomeContinueSnackbar(resource, context) { continueState ->
                    homeContinueState.value = continueState
                    homeScreenState.value = HomeScreenState.CHECK_BOOK_SHELF
                }
            } else {
                homeScreenState.value = HomeScreenState.SHOW_SECTIONS_TOOLTIP
            }
        }
        // book shelf
        HomeScreenState.CHECK_BOOK_SHELF -> {
            val ctState = homeContinueState.value
            if (ctState != null) {
                // Remembered so the same host holds the snackbar across recompositions of this
                // stage.
                val snackBarHostState = remember { SnackbarHostState() }
                Box(modifier = Modifier.fillMaxSize()) {
                    SnackbarHost(
                        hostState = snackBarHostState,
                        modifier = Modifier.align(Alignment.BottomCenter)
                    ) {
                        // The host's content lambda draws BookShelfSnackbar itself, with the
                        // continue state and the shared state holder.
                        BookShelfSnackbar(ctState, context, homeContinueState)
                    }
                    LaunchedEffect(Unit) {
                        // showSnackbar suspends until the snackbar is dismissed or times out, so
                        // the tooltip stage starts only afterwards.
                        snackBarHostState.showSnackbar("")
                        homeScreenState.value = HomeScreenState.SHOW_SECTIONS_TOOLTIP
                    }
                }
            } else {
                // With no continue state stored, the book shelf snackbar is skipped.
                homeScreenState.value = HomeScreenState.SHOW_SECTIONS_TOOLTIP
            }
        }
        // sections tooltip
        HomeScreenState.SHOW_SECTIONS_TOOLTIP -> {
            // The tooltip calls its dismiss callback, which sets END, either at once or after its
            // timed display.
            SectionsCountTooltip({
                homeScreenState.value = HomeScreenState.END
            }, sectionsCount)
        }
        // end
        HomeScreenState.END -> {}
        else -> {}
    }
}

/**
 * Both view models default to viewModel() instances from the current ViewModelStoreOwner.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun HomeComposeScreen(
    viewModel: HomeBannerState = viewModel(),
    scrollTopViewModel: HomeSectionStateHolder = viewModel()
) {
    val context: Context = LocalContext.current
    // Remembered so one tracker instance is reused and the DisposableEffect key below stays
    // stable.
    val windowInfoTracker: WindowInfoTracker = remember {
        WindowInfoTracker.getOrCreate(context)
    }
    val coroutineScope = rememberCoroutineScope()
    // Collected in a lifecycle-aware way and passed on to HomeSectionList as fetchTopLifecycle.
    val genreState = viewModel.genreFlow.collectAsStateWithLifecycle()
    // Shared between the top bar and the section list, where it is passed as showScrollTopButton.
    val rescreenHomeState = remember { mutableStateOf(false) }

    // windowLayoutInfo is given the Activity, so fold tracking runs only when the context is one;
    // otherwise rescreenComicDetail is left as it is.
    if (context is Activity) {
        DisposableEffect(windowInfoTracker) {
            // The collector runs in the composition scope and is cancelled in onDispose, so it
            // stops when this effect leaves composition or its key changes.
            val flowCollectJob = coroutineScope.launch {
                // distinctUntilChanged makes the block run only when the list of display features
                // actually changes.
                windowInfoTracker.windowLayoutInfo(context).map { it.displayFeatures }
                    .distinctUntilChanged().collect { list ->
                        ContentPreference.rescreenComicDetail = false
                        // The flag is cleared on each emission, then set if any horizontal fold
                        // starts at left edge 0; a full-width horizontal hinge gives true, a
                        // vertical fold gives false.
                        list.forEach { feature ->
                            if (feature is FoldingFeature &&
                                feature.bounds.left == 0 &&
                                feature.orientation == FoldingFeature.Orientation.HORIZONTAL
                            ) {
                                ContentPreference.rescreenComicDetail = true
                            }
                        }
                    }
            }
            onDispose { flowCollectJob.cancel() }
        }
    }

    // Every lifecycle event of the hosting owner is forwarded to the view model.
    OnLifecycleEvent { event ->
        viewModel.onLifecycleEvent(event)
    }

    // Runs once on first composition; both refreshes can fire if both flags are set, and
    // needUpdateHomeGenres is nullable, so it is compared with true.
    LaunchedEffect(Unit) {
        // check home update
        if (AppPreference.needUpdateHomeGenres == true) {
            viewModel.refresh(HomeRefreshSource.GENRE_PREFERENCE)
        }
        if (AppPreference.needUpdateHomeSetting) {
            viewModel.refresh(HomeRefreshSource.CHILD)
        }
    }
    // Any homeState value outside these three cases renders nothing.
    when (viewModel.homeState.value) {
        is RefreshEvent -> {
            LoadingIndicator()
        }

        is MainHomeUiState.Error -> {
            context.showToast((viewModel.homeState.value as MainHomeUiState.Error).message)
        }

        is MainHomeUiState.Success -> {
            // Keyed on nothing, so it holds the first Success seen here; later Success values do
            // not replace it, and only writes through this MutableState change it.
            val homeTooltipState = remember { mutableStateOf(viewModel.homeState.value as MainHomeUiState.Success) }
            val lazyListState = rememberLazyListState()
            val scrollOffset = remember { mutableStateOf(0) }
            val sections = homeTooltipState.value.response.data.sections
            // Keyed on the sections list, so a new list restarts the effect and resets the offset
            // to 0.
            LaunchedEffect(sections) {
                scrollOffset.value = 0
            }
            LaunchedEffect(lazyListState) {
                // snapshotFlow emits whenever the first visible item index changes, which keeps
                // scrollOffset equal to that index.
                snapshotFlow { lazyListState.firstVisibleItemIndex }.collect {
                    scrollOffset.value = it
                }
            }
            // Passed to HomeSectionList; the pull-refresh state reads its value on each
            // composition.
            val isRefreshing = remember { mutableStateOf(false) }
            // Pulling to refresh calls loadMainHome on the view model.
            val swipeRefreshState = rememberPullRefreshState(isRefreshing.value, {
                // update home data
                viewModel.loadMainHome()
            })

            // keep only sections that have elements to show
            val filterSections = remember(homeTooltipState.value) {
                // Null sections give a null list, and sections whose elementUiType maps to no
                // ViewGenerator are dropped.
                homeTooltipState.value.response.data.sections?.filter {
                    ViewGenerator.fromElementUiType(it.elementUiType)?.run {
                        // Grouped types need at least one group with non-empty elements, e.g.
                        // groups [[], [x]] pass and [[], []] fail; other types need non-empty
                        // elements of their own.
                        if (isGrouped()) {
                            it.groups?.items?.any { group -> !group.elements.isNullOrEmpty() } == true
                        } else {
                            !it.elements.isNullOrEmpty()
                        }
                    } == true
                }
            }
            // The insets cover only the top and horizontal sides, so the bottom edge gets no inset
            // padding from the Scaffold.
            Scaffold(
                topBar = {
                    HomeTopBar(context, rescreenHomeState)
                },
                containerColor = colorResource(2131099707),
                contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)
            ) { paddingValues ->
                HomeSectionList(
                    paddingValues = paddingValues,
                    swipeRefreshState = swipeRefreshState,
                    lazyListState = lazyListState,
                    sections = filterSections,
                    fetchTopLifecycle = genreState,
                    homeBannerState = viewModel,
                    context = context,
                    homeSectionStateHolder = scrollTopViewModel,
                    homeScreenState = homeTooltipState,
                    isRefreshing = isRefreshing,
                    showScrollTopButton = rescreenHomeState
                )
            }
        }
    }
}

@Composable
fun SectionsCountTooltip(
    onDismiss: () -> Unit,
    countCross: Int
) {
    // Dismisses at once and draws nothing once the tooltip has been shown or when there are no
    // sections.
    if (Config.isReadLaterTooltipShown || countCross <= 0) {
        onDismiss.invoke()
        return
    }
    // Start padding is 3.5 fifths of the screen width minus 83 dp; for a 400 dp width, 80 × 3.5 −
    // 83 = 197 dp.
    val length = screenSizeDp().width / 5
    val space = 83.dp
    val width = 116.dp
    val height = 32.dp
    // offset half length and adjust
    val calLengthWithOffset = ((length * 3) + (length / 2)) - space
    val tooltipState = remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        // The tooltip hides itself 3000 ms after it shows, is kept as shown, and the flow ends.
        delay(3000L)
        tooltipState.value = false
        // Recording the tooltip as shown makes any later call dismiss straight away through the
        // check at the top.
        Config.isReadLaterTooltipShown = true
        // The state was set to false just above, so onDismiss runs once the 3000 ms have passed.
        if (!tooltipState.value) {
            onDismiss.invoke()
        }
    }
    // The image is drawn only until the timer clears this state.
    if (tooltipState.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = calLengthWithOffset)
        ) {
            // A fixed 116 × 32 dp image, pinned to the bottom start of the box padded by the
            // computed offset.
            Image(
                painter = painterResource(id = R.drawable.bg_home_tooltip_sections_index7),
                contentDescription = "Sections tooltip",
                modifier = Modifier
                    .width(width)
                    .height(height)
                    .align(Alignment.BottomStart)
            )
        }
    }
}
