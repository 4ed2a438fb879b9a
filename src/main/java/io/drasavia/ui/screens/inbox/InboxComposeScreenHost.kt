/*
 * Hosts the inbox screen: it restores the selected tab from AppPreference, drives a two-page
 * pager, and hands all state and callbacks down to InboxScreenContent inside a Scaffold. Page
 * changes flow through snapshotFlow into InboxTabIndexCollector, which updates tabIndexState and
 * the stored index. Every change of tabIndexState then relaunches the message and gift loads. Both
 * tabIndexState and pagerState are passed down to InboxScreenContent, together with the coroutine
 * scope and snackbar host state.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import io.drasavia.R
import io.drasavia.preferences.AppPreference

@Composable
fun InboxComposeScreen(
    uiState: InboxUiState,
    bargeGettable: BargeGettable,
    onBack: (() -> Unit)?,
    onDismiss: (() -> Unit)?,
    onRefreshMessage: () -> Unit,
    onRefreshGift: () -> Unit,
    checkBadgeAndLCS: (Int) -> Unit,
    getMessage: () -> Unit,
    getGift: () -> Unit,
    onClickConfirm: (String?, Int, String?) -> Unit,
    onClickWatchAd: (String?, Int) -> Unit,
    onClickReceive: (String?, Int) -> Unit,
    onClickGetCoin: () -> Unit,
    removeAppDriverInfo: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // タブインデックスの管理（永続化されたインデックスから復元）
    val initialTabIndex = AppPreference.selectedInboxTabIndex
    // The stored index only seeds the pager when it is first created; later reads of the
    // preference do not move an existing pager. The lambda fixes the page count at 2.
    val pagerState = rememberPagerState(initialPage = initialTabIndex) { 2 }

    // タブインデックス（永続化対応）
    val tabIndexState = remember { mutableIntStateOf(AppPreference.selectedInboxTabIndex) }

    // ページ変更を監視し、タブインデックスを更新（永続化）
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page once on start and then only when it changes, so the
        // collector also runs for the restored page.
        snapshotFlow { pagerState.currentPage }
            .collect(InboxTabIndexCollector(checkBadgeAndLCS, tabIndexState))
    }

    // タブ切り替え時の読み込み
    LaunchedEffect(tabIndexState.intValue) {
        // Keyed on the tab index, this and the next effect relaunch on every tab change, so both
        // lists reload whichever tab is shown. Both also run once on first composition.
        getMessage()
    }
    LaunchedEffect(tabIndexState.intValue) {
        getGift()
    }

    // ON_RESUME時の処理
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Repeats the badge check with the current tab each time the screen resumes.
        checkBadgeAndLCS(tabIndexState.intValue)
    }

    Scaffold(
        topBar = {
            InboxCenterAlignedTopAppBar(
                onClickNavigationButton = onBack,
                onClickActionButton = onDismiss
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        containerColor = colorResource(id = R.color.BackgroundPrimary),
        contentWindowInsets = WindowInsets.safeDrawing.only(
            WindowInsetsSides.Top + WindowInsetsSides.Horizontal
        )
    ) { paddingValues ->
        InboxScreenContent(
            uiState = uiState,
            context = context,
            scope = scope,
            bargeGettable = bargeGettable,
            pagerState = pagerState,
            onClickConfirm = onClickConfirm,
            onClickWatchAd = onClickWatchAd,
            onClickReceive = onClickReceive,
            onClickGetCoin = onClickGetCoin,
            paddingValues = paddingValues,
            snackbarHostState = snackbarHostState,
            tabIndexState = tabIndexState,
            onRefreshMessage = onRefreshMessage,
            onRefreshGift = onRefreshGift,
            removeAppDriverInfo = removeAppDriverInfo
        )
    }
}
