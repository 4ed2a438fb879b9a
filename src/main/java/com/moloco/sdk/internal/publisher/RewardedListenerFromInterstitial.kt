/*
 * Adds rewarded-ad callbacks on top of interstitial events and forwards every event to the
 * tracker. onUserRewarded is derived from onAdHidden when the ad is marked as a reward.
 * onRewardedVideoStarted is derived from onAdShowSuccess for VAST creatives.
 */
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

internal class RewardedListenerFromInterstitial(
    private val listenerTracker: RewardedInterstitialAdShowListener,
    private val isVast: Boolean
) : RewardedInterstitialAdShowListener {

    override fun onAdHidden(molocoAd: MolocoAd) {
        // The reward is reported first, so the tracker sees onUserRewarded before onAdHidden for
        // the same ad.
        if (molocoAd.isReward) {
            onUserRewarded(molocoAd)
        }
        listenerTracker.onAdHidden(molocoAd)
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        listenerTracker.onAdShowSuccess(molocoAd)
        // The started event follows the show-success event, and only for VAST creatives.
        if (isVast) {
            onRewardedVideoStarted(molocoAd)
        }
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        listenerTracker.onAdClicked(molocoAd)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        listenerTracker.onAdShowFailed(molocoAdError)
    }

    override fun onRewardedVideoCompleted(molocoAd: MolocoAd) {
        listenerTracker.onRewardedVideoCompleted(molocoAd)
    }

    override fun onRewardedVideoStarted(molocoAd: MolocoAd) {
        listenerTracker.onRewardedVideoStarted(molocoAd)
    }

    override fun onUserRewarded(molocoAd: MolocoAd) {
        listenerTracker.onUserRewarded(molocoAd)
    }
}
