/*
 * Wraps this handler and the given callback in a MultiRoleHolder and installs it as the ad's load
 * callback.
 */
package app.ad.bridge

import app.ad.interstitial.InterstitialAd2
import app.network.MultiRoleHolder

class InterstitialAdHandler(
    val fullScreenAd: InterstitialAd2,
    interstitialLoadCallback: AppDriverReward
) {
    init {
        val multiRoleHolder = MultiRoleHolder(this, 14)

        multiRoleHolder.secondary = interstitialLoadCallback
        fullScreenAd.loadCallback = multiRoleHolder
    }

}
