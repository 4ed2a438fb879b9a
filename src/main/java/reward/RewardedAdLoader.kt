/*
 * Wraps a full-screen ad and, when built, sets its load callback to a holder carrying this loader
 * and the reward callback.
 */
package reward

import app.network.MultiRoleHolder
import app.ad.interstitial.InterstitialAd2

class RewardedAdLoader(
    fullScreenAd: InterstitialAd2,
    rewardedLoadCallback: AppDriverReward
) {
    val ad: InterstitialAd2 = fullScreenAd

    init {
        val holder = MultiRoleHolder(this, 22)
        holder.secondary = rewardedLoadCallback
        // The reward callback is set on the holder before the holder is installed.
        fullScreenAd.loadCallback = holder
    }

}
