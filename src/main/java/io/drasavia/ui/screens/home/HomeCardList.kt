package io.drasavia.ui.screens.home

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.ui.search.SearchActivity
import io.drasavia.utils.openScheme
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.HomeTopBar
import io.drasavia.ui.screens.home.model.HomeBannerState
import io.drasavia.ui.screens.home.model.HomeSectionState
import io.drasavia.ui.screens.home.model.HomeSectionStateHolder
import io.drasavia.ui.screens.home.model.MainHomeUiState
import io.drasavia.ui.screens.home.model.ViewGenerator
import io.drasavia.core.Config
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.screens.home.items.CheckHomeMissionButton
import io.drasavia.ui.screens.home.theme.ThemeFilterBottomSheet

/** The chapter the continue snackbar offers; HomeContinueSnackbar hands it to CheckHomeWatching. */
typealias ContinueState = v7.ContinueItem

/** Why the home data is reloaded (HomeBannerState.refresh). */
enum class HomeRefreshSource {
    GENRE_PREFERENCE,
    CHILD,
}

/**
 * The overlays drawn over the home list: popups, continue reading, sections tooltip. A null count
 * counts as no sections.
 */
@Composable
fun HomeCardList(popups: List<BannerItem>?, sectionsCount: Int?) {
    CheckHomeWatching(popups, sectionsCount ?: 0)
}

/**
 * The snackbar offering the chapter kept by the continue step; a tap opens it in the viewer where
 * it was left and clears the kept item.
 */
@Composable
fun BookShelfSnackbar(item: ContinueState, context: Context, continueState: MutableState<ContinueState?>) {
    // The tap action is built from the context, the item and the state that holds it.
    CustomSnackbar(item = item, onAction = CheckHomeWatchingContinueAction(context, item, continueState))
}

/** The home top bar: coin page, search, and the theme filter flag. */
@Composable
fun HomeTopBar(context: Context, showThemeFilter: MutableState<Boolean>) {
    // Each action logs its click before it navigates or opens the sheet.
    HomeTopBar(
        onClickGetCoin = {
            nclick(NClick.OFFERWALL)
            context.openScheme("${StoreInfo.instance.prefixScheme}://offerwall")
        },
        onClickSearch = {
            nclick(NClick.SEARCH)
            context.startActivity(Intent(context, SearchActivity::class.java).putExtras(bundleOf("search" to "")))
        },
        onClickFilter = {
            // The click is logged before the flag is set.
            nclick(NClick.THEME_FILTER)
            showThemeFilter.value = true
        },
    )
}

/**
 * The home sections in a pull-to-refresh list, each drawn by its ViewGenerator, with the home
 * overlays (HomeCardList) on top.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeSectionList(
    paddingValues: PaddingValues,
    swipeRefreshState: PullRefreshState,
    lazyListState: LazyListState,
    sections: List<SectionItem>?,
    fetchTopLifecycle: State<HomeSectionState>,
    homeBannerState: HomeBannerState,
    context: Context,
    homeSectionStateHolder: HomeSectionStateHolder,
    homeScreenState: MutableState<MainHomeUiState.Success>,
    isRefreshing: MutableState<Boolean>,
    showScrollTopButton: MutableState<Boolean>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .pullRefresh(swipeRefreshState)
    ) {
        LazyColumn(state = lazyListState) {
            // Null sections draw an empty list; the overlays below are still drawn.
            items(sections ?: emptyList()) { section ->
                val content = ViewGenerator.fromElementUiType(section.elementUiType)?.content
                // A section whose ui type has no generator is skipped entirely, its 24dp gap
                // included.
                if (content != null) {
                    Spacer(Modifier.height(24.dp))
                    DrasaviaTheme.AppTheme(false) {
                        HomeSectionContent(section, fetchTopLifecycle, homeBannerState, content)
                    }
                }
            }
        }
        // The daily rewards buttons need the daily bonus or the daily missions, and stay away while
        // a continue offer is pending.
        if (ContentPreference.continueScheme.isEmpty() && (Config.enableDailyBonus || Config.enableDailyMission)) {
            // State is passed through lambdas, so the button reads the list and holder state when
            // it needs them.
            CheckHomeMissionButton({ lazyListState }, { homeSectionStateHolder })
        }
        // homeScreenState always holds a Success, so the response data is read directly on every
        // recomposition.
        val data = homeScreenState.value.response.data
        // A null count becomes 0 here, before HomeCardList applies its own default.
        HomeCardList(data.popups, data.readLaterItemCount ?: 0)
        // Drawn after the list, so the indicator sits above it at the top center.
        PullRefreshIndicator(isRefreshing.value, swipeRefreshState, Modifier.align(Alignment.TopCenter))
        // The top bar's filter button raises the flag: the theme sheet shows until it is dismissed,
        // and a changed theme reloads the home.
        if (showScrollTopButton.value) {
            // Remembered per homeBannerState, so the callback stays the same across
            // recompositions.
            val resetGenreLoadState = remember(homeBannerState) { HomeItemCallback(homeBannerState, 0) }
            // loadMainHome runs only when the genres changed, and before the flag is cleared.
            ThemeFilterBottomSheet(
                onDismiss = { withGenreChanges ->
                    if (withGenreChanges) homeBannerState.loadMainHome()
                    showScrollTopButton.value = false
                },
                resetGenreLoadState = { resetGenreLoadState.invoke() }
            )
        }
    }
}
