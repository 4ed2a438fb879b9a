package io.drasavia.ui.screens.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme
import io.drasavia.ui.comic.ad.RewardAdManager

/**
 * schemeType defaults to an empty string so the fragment can be created without arguments; an
 * empty value leaves the stored tab index unchanged.
 */
class InboxComposeFragment @JvmOverloads constructor(private val schemeType: String = "") : BaseComposeFragment() {

    val viewModel: InboxViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Keeps the composition alive until the fragment's view lifecycle is destroyed, not just
        // until the view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
            val sharedState = viewModel.sharedStateFlow.collectAsStateWithLifecycle()
            ComicoTheme(false) {
                InboxComposeScreen(
                    uiState = uiState.value,
                    bargeGettable = sharedState.value,
                    onBack = null,
                    onDismiss = null,
                    onRefreshMessage = viewModel::reloadMessages,
                    onRefreshGift = viewModel::reloadGifts,
                    checkBadgeAndLCS = ::checkBadgeAndLCS,
                    getMessage = viewModel::getMessage,
                    getGift = viewModel::getGift,
                    onClickConfirm = { _, _, _ -> },
                    onClickWatchAd = { _, _ -> },
                    onClickReceive = { distributionType, id -> viewModel.receiveGift(distributionType, id) },
                    onClickGetCoin = {},
                    removeAppDriverInfo = {},
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches only the lowercase form "gift"; an uppercase scheme value selects no tab.
        if (schemeType == "GIFT".lowercase()) {
            AppPreference.selectedInboxTabIndex = 0
        }
        if (schemeType == "MESSAGE".lowercase()) {
            AppPreference.selectedInboxTabIndex = 1
        }
        // Initializes reward ads each time the view is created; skipped when the fragment is
        // detached from its activity.
        activity?.let { activity -> RewardAdManager.instance.initialize(activity) }
    }

    /** The shown tab's badge is cleared and the tab's screen is logged. */
    private fun checkBadgeAndLCS(position: Int) {
        when (position) {
            0 -> AppPreference.badgeGettableGift = false
            1 -> AppPreference.badgeGettableMessage = false
        }
        lcs(LCS.INBOX)
    }
}
