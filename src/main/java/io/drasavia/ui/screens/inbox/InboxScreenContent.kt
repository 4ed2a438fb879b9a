package io.drasavia.ui.screens.inbox

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.popup.ComposePopupActivity

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope

/**
 * The inbox screen below its top bar, drawn with the scaffold's padding: the tab row, then the
 * gift and message pages in one pager.
 */
@Composable
internal fun InboxScreenContent(
    uiState: InboxUiState,
    context: Context,
    scope: CoroutineScope,
    bargeGettable: BargeGettable,
    pagerState: PagerState,
    onClickConfirm: (String?, Int, String?) -> Unit,
    onClickWatchAd: (String?, Int) -> Unit,
    onClickReceive: (String?, Int) -> Unit,
    onClickGetCoin: () -> Unit,
    paddingValues: PaddingValues,
    snackbarHostState: SnackbarHostState,
    tabIndexState: MutableIntState,
    onRefreshMessage: () -> Unit,
    onRefreshGift: () -> Unit,
    removeAppDriverInfo: () -> Unit,
) {
    val colors = DrasaviaTheme.colors

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(paddingValues)
            .consumeWindowInsets(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tab order follows CategoriesInbox declaration order, so pager pages and tab indexes
        // must use the same order.
        val tabs = CategoriesInbox.entries.map { it.titleRes }.toPersistentList()
        val selectedTabIndex = tabIndexState.intValue

        // Remembered against scope and pagerState so tab taps keep one handler across
        // recompositions and get a new one only when the pager or scope changes.
        val tabSelectHandler = remember(scope, pagerState) {
            PagerSyncEffect(
                scope = scope,
                tabIndexState = tabIndexState,
                pagerState = pagerState,
            )
        }

        InboxScrollableTabRow(
            selectedIndex = selectedTabIndex,
            bargeGettable = bargeGettable,
            tabs = tabs,
            onClickTab = tabSelectHandler,
        )

        HorizontalDivider(color = DrasaviaTheme.colors.divider)

        // tabIndexState is not a remember key; it is a MutableIntState, so the action reads the
        // current tab when it runs: a pull on the gift tab reloads gifts, on the message tab
        // messages.
        val onRefresh = remember(onRefreshGift, onRefreshMessage) {
            RewardWebOpenAction(
                first = onRefreshGift,
                second = onRefreshMessage,
                state = tabIndexState,
                action = 1,
            )
        }

        InboxHorizontalPager(
            giftLoadingState = uiState.giftLoadingState,
            messageLoadingState = uiState.messageLoadingState,
            gifts = uiState.gifts.toPersistentList(),
            messages = uiState.messages.toPersistentList(),
            campaign = uiState.campaign,
            pagerState = pagerState,
            isRefreshing = uiState.isRefreshing,
            onRefresh = onRefresh,
            onClickConfirm = onClickConfirm,
            onClickWatchAd = onClickWatchAd,
            onClickReceive = onClickReceive,
            onClickGetCoin = onClickGetCoin,
        )
    }

    // Runs whenever the receive-all state changes.
    // Keyed on the loading state alone, so the effect restarts only when that value changes,
    // not when other fields of state change.
    LaunchedEffect(uiState.receiveAllLoadingState) {
        showUiStateToast(uiState, context)
    }

    // Runs whenever the received-gift state changes.
    LaunchedEffect(uiState.receivedGiftLoadingState) {
        showRentalTicketStatus(uiState, context, scope, snackbarHostState)
    }

    // Runs whenever the ad gift state changes.
    LaunchedEffect(uiState.receiveADGiftLoadingState) {
        showReceiveADGiftToast(uiState, context)
    }

    // This block runs in composition, so it fires on every recomposition while the state stays
    // ActionRequiredState and a video is present; removeAppDriverInfo is called before the
    // activity starts, presumably to clear that condition so the popup is not launched again.
    if (uiState.receiveADGiftLoadingState is ActionRequiredState) {
        uiState.appDriverVideo?.let {
            lcs(
                LCS.DAILY_BONUS,
                keyword = "appdriver",
            )
            // The preferences are written before the popup starts so ComposePopupActivity can
            // read the campaign and link without extras.
            AppPreference.appDriverRewardItem = it.videoCampaign
            AppPreference.appDriverRewardLink = it.videoCampaignURL

            removeAppDriverInfo()

            val intent = Intent(context, ComposePopupActivity::class.java)
            // The popup activity chooses its content from this extra, so the key and value
            // must match what it reads.
            intent.putExtra(
                "intentPopupType",
                "app_driver"
            )
            context.startActivity(intent)
        }
    }
}
