/*
 * Hosts the inbox as a Compose view whose screen is driven by the view model's UI and shared state
 * flows, with callbacks that go to the view model or to the action classes in this package. Each
 * resume fetches gifts and messages, and fetches the campaign again if its page was opened. Ad
 * gifts go from server approval to reward ad to claim, and the house video ad's player result
 * comes back through an activity result launcher. The scheme type given at construction picks the
 * starting tab.
 */
package io.drasavia.ui.screens.inbox

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.player.download.startAdDownloadOrPlayForComposeView
import io.drasavia.ui.player.video.AdSite
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.utils.openScheme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

class InboxComposeFragment @JvmOverloads constructor(private val schemeType: String = "") : BaseComposeFragment() {

    /**
     * The action classes in this package reach the view model through this property, so it must
     * stay visible to them; viewModels() scopes it to this fragment.
     */
    val viewModel: InboxViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
        // follows the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Collected only while the lifecycle is at least STARTED, so updates made while
            // stopped show on return.
            val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
            val sharedState = viewModel.sharedStateFlow.collectAsStateWithLifecycle()
            // Set when the limited-coin campaign's page opens; the campaign is asked for again on return.
            val display = remember { mutableStateOf(false) }
            // Gifts and messages reload on every resume, including the first (as InboxComposeContent did).
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                viewModel.getGift()
                viewModel.getMessage()
                InboxStateAction(0, this@InboxComposeFragment, display)()
            }
            // The house video ad's result, which claims the ad gift.
            val launcher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                RewardResultHandler(this@InboxComposeFragment, this@apply)
            )
            ComicoTheme(false) {
                // The refresh callbacks reload without setting isRefreshing, unlike
                // InboxActionHandler code 1 and its default branch.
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
                    onClickConfirm = { distributionType, id, urlScheme ->
                        urlScheme?.let {
                            // Only a gift with a URL scheme is logged and opened; a null scheme
                            // makes the tap do nothing.
                            nclick(NClick.INBOX_GIFT_CHECKOUT, keyword = "$distributionType&id=$id")
                            context.openScheme(it)
                        }
                    },
                    onClickWatchAd = { distributionType, id -> watchAd(distributionType.orEmpty(), id, this@apply, launcher) },
                    onClickReceive = { distributionType, id -> GiftReceiveAction(distributionType.orEmpty(), id, this@InboxComposeFragment)() },
                    onClickGetCoin = RewardWebOpenAction(uiState, this@apply, display, 0),
                    removeAppDriverInfo = { viewModel.uiState.update { it.copy(appDriverVideo = null) } },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both checks compare against lowercase names, so "gift" selects the gift tab, while
        // "GIFT" matches neither check and the stored tab stays.
        if (schemeType == "GIFT".lowercase()) {
            // 0 is the gift tab and 1 the message tab, the same order as checkBadgeAndLCS.
            AppPreference.selectedInboxTabIndex = 0
        }
        if (schemeType == "MESSAGE".lowercase()) {
            AppPreference.selectedInboxTabIndex = 1
        }
        // The reward ad manager is set up with the host activity on each view creation, and
        // skipped while the fragment is detached.
        activity?.let { activity -> RewardAdManager.instance.initialize(activity) }
    }

    /**
     * An ad gift: the server's approval gives the token, the reward ad plays and the gift is
     * claimed with that token. Without an ad from the network the house video ad plays in the
     * player, whose result RewardResultHandler claims, or, with no house ad stored, the gift is
     * claimed at once.
     */
    private fun watchAd(distributionType: String, id: Int, view: ComposeView, launcher: ActivityResultLauncher<Intent>) {
        // Same first step as AppDriverRewardHandler, before the approval request.
        viewModel.getAppDriverVideoReward()
        unduplicateState {
            Api.service.getInboxApproval(distributionType, id).sendWithMessage({ tokenModel ->
                // Set while the house video ad owns the claim.
                val isDrasaviaAd = Ref.BooleanRef()
                // onReceive claims through InboxTokenAction code 0 unless the house ad took over;
                // onPlayback sets the flag and starts the house ad, handing it code 1, which
                // clears the flag and claims; onDismiss toasts only while the flag is unset. The
                // intent's extra keys must match the ones RewardResultHandler reads.
                RewardAdManager.instance.showAd(
                    onReceive = InboxTokenAction(isDrasaviaAd, this, distributionType, id, tokenModel, 0),
                    onPlayback = {
                        isDrasaviaAd.element = true
                        startAdDownloadOrPlayForComposeView(AdSite.DailyBonus, 0, InboxTokenAction(isDrasaviaAd, this, distributionType, id, tokenModel, 1)) { ad, site ->
                            launcher.launch(Intent(view.context, ComposeVideoPlayerActivity::class.java).putExtras(bundleOf(
                                "key_ad_state" to ad, "key_ad_site" to site, "key_distributiontype" to distributionType,
                                "itemConfigId" to id, "key_adToken" to tokenModel.data.token)))
                        }
                    },
                    onDismiss = InboxStateAction(1, isDrasaviaAd, view),
                )
            }, InboxErrorHandler(this, view))
        }
    }

    /** The shown tab's badge is cleared and the tab's screen is logged. */
    private fun checkBadgeAndLCS(position: Int) {
        // Positions other than 0 and 1 clear no badge but are still logged.
        when (position) {
            0 -> AppPreference.badgeGettableGift = false
            1 -> AppPreference.badgeGettableMessage = false
        }
        lcs(LCS.INBOX)
    }
}
