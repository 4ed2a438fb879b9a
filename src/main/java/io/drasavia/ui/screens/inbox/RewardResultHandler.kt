/*
 * Handles the video player's result for the house ad: code 100 with a true reward extra toasts and
 * claims the ad gift with the type, id and token read back from the extras, and code 200 reloads
 * the gift list.
 */
package io.drasavia.ui.screens.inbox

import androidx.activity.result.ActivityResult
import androidx.compose.ui.platform.ComposeView
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.comic.ad.RewardAdManager

class RewardResultHandler(
    private val fragment: InboxComposeFragment,
    private val view: ComposeView
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // Any other result code, such as a cancelled result, does nothing.
        when (result.resultCode) {
            100 -> {
                val extras = result.data?.extras
                // Missing extras or a false reward leave the gift unclaimed and show no toast.
                if (extras != null && extras.getBoolean("reward")) {
                    val msg = getToStringFromRes(2131953006)
                    view.showToast(msg)
                    // Missing keys give an empty string or, for itemConfigId, 0, and the claim is
                    // still sent.
                    val distributionType = extras.getString("key_distributiontype").orEmpty()
                    val itemId = extras.getInt("itemConfigId")
                    val rewardToken = extras.getString("key_adToken").orEmpty()
                    fragment.viewModel.receiveGiftAd(itemId, distributionType, rewardToken)
                    fragment.activity?.let { activity -> RewardAdManager.instance.initialize(activity) }
                }
            }

            200 -> {
                fragment.viewModel.reloadGifts()
            }
        }
    }

}
