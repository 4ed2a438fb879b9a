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
 * Holds the inbox screen's inputs and draws them when invoked with the scaffold's padding, so the
 * caller builds it once and calls it like a composable.
 */
internal class InboxScreenContent(
    val state: InboxUiState,
    val context: Context,
    val scope: CoroutineScope,
    val tabListener: BargeGettable,
    val pagerState: PagerState,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val contentSlot: (
        (
            bargeUpdater: BargeGettable,
            message: String?,
            showAction: Boolean,
        ) -> Unit
    ),
    val topBar: ((showReceiveAll: Boolean, showConfirm: Boolean) -> Unit),
    val bottomBar: ((isGift: Boolean, showConfirm: Boolean) -> Unit),
    val onBack: () -> Unit,
    val selectedTab: MutableIntState,
    val snackbarHostState: SnackbarHostState,
    val onAppDriverShown: () -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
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
            val selectedTabIndex = selectedTab.intValue

            // Remembered against scope and pagerState so tab taps keep one handler across
            // recompositions and get a new one only when the pager or scope changes.
            val tabSelectHandler = remember(scope, pagerState) {
                InboxTabSelectHandler(
                    scope = scope,
                    selectedTab = selectedTab,
                    pagerState = pagerState,
                )
            }

            InboxTabRow(
                selectedIndex = selectedTabIndex,
                tabListener = tabListener,
                tabs = tabs,
                tabSelectHandler = tabSelectHandler,
                null,
            )

            HorizontalDivider(color = DrasaviaTheme.colors.divider)

            // selectedTab is not a remember key; it is a MutableIntState, so the action reads the
            // current tab when it runs.
            val rewardWebOpen = remember(onDismiss, onConfirm) {
                RewardWebOpenAction(
                    onDismiss = onDismiss,
                    onConfirm = onConfirm,
                    selectedTab = selectedTab,
                )
            }

            InboxHorizontalPager(
                giftResponse = state.giftLoadingState,
                messageResponse = state.messageLoadingState,
                gifts = state.gifts.toPersistentList(),
                messages = state.messages.toPersistentList(),
                giftProgress = state.campaign,
                pagerState = pagerState,
                isRefreshing = state.isRefreshing,
                rewardWebOpen = rewardWebOpen,
                contentSlot = contentSlot,
                topBar = topBar,
                bottomBar = bottomBar,
                onBack = onBack,
            )
        }

        // Runs whenever the receive-all state changes.
        val inboxData = remember(state, context) {
            ReceiveAllStateEffect(
                state = state,
                context = context,
            )
        }
        // Keyed on the loading state alone, so the effect restarts only when that value changes,
        // not when other fields of state change.
        LaunchedEffect(state.receiveAllLoadingState) {
            inboxData()
        }

        // Runs whenever the received-gift state changes.
        val inboxData2 = remember(state, context, scope) {
            ReceivedGiftStateEffect(
                state = state,
                context = context,
                scope = scope,
                snackbarHostState = snackbarHostState,
            )
        }
        LaunchedEffect(state.receivedGiftLoadingState) {
            inboxData2()
        }

        // Runs whenever the ad gift state changes.
        val inboxData3 = remember(state, context) {
            ReceiveAdGiftStateEffect(
                state = state,
                context = context,
            )
        }
        LaunchedEffect(state.receiveADGiftLoadingState) {
            inboxData3()
        }

        // This block runs in composition, so it fires on every recomposition while the state stays
        // ActionRequiredState and a video is present; onAppDriverShown is called before the
        // activity starts, presumably to clear that condition so the popup is not launched again.
        if (state.receiveADGiftLoadingState is ActionRequiredState) {
            state.appDriverVideo?.let {
                lcs(
                    screen = LCS.DAILY_BONUS,
                    data = "appdriver",
                )
                // The preferences are written before the popup starts so ComposePopupActivity can
                // read the campaign and link without extras.
                AppPreference.appDriverRewardItem = it.videoCampaign
                AppPreference.appDriverRewardLink = it.videoCampaignURL

                onAppDriverShown()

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
}
