package io.drasavia.ui.comic.ad

import android.app.Activity
import com.applovin.mediation.ads.MaxRewardedAd
import io.drasavia.library.extensions.trace
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.lang.ref.WeakReference

/**
 * Rewarded video ads for chapter rental, the daily bonus and inbox gifts. The ad network has no
 * fill, so every show ends in the fallback the caller gives: the house video ad (onFailed for a
 * rental, onPlayback for the daily bonus and gifts). isLoaded tells the screens that the manager
 * is initialised and a show can be asked for.
 */
class RewardAdManager private constructor() {
    companion object {
        /**
         * Renaming the getter keeps it from clashing on the JVM with the getInstance() function
         * below.
         */
        @get:JvmName("instance")
        val instance: RewardAdManager by lazy { RewardAdManager() }

        @JvmStatic
        fun getInstance(): RewardAdManager = instance

        /** A show was asked for before any ad was loaded: the fallback runs. */
        @JvmStatic
        fun onShowAdNullAd(manager: RewardAdManager): Any {
            // The fallback runs before clearing, so a repeated event afterwards finds nothing left
            // to run.
            manager.pendingFailed?.invoke()
            manager.clearPending()
            return Unit
        }

        /** The daily bonus ad had no fill: the house video ad plays instead. */
        @JvmStatic
        fun onDailyAdNoFill(manager: RewardAdManager): Any {
            manager.pendingPlayback?.invoke()
            manager.clearPending()
            return Unit
        }

        /** An ad arrived for a pending show (never, as the ad network has no fill). */
        @JvmStatic
        fun onRewardedAdLoaded(
            task: Any?,
            contentId: Int?,
            chapterId: Int?,
            contentType: String,
            fromViewer: String,
            manager: RewardAdManager,
            ad: MaxRewardedAd
        ): Any {
            manager.rewardedAd = ad
            // An ad that is not ready takes the same path as a missing one, so the stored onFailed
            // runs.
            if (ad.isReady) ad.showAd() else onShowAdNullAd(manager)
            return Unit
        }
    }

    /**
     * Held weakly so the singleton does not keep a finished activity in memory.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var rewardedAd: MaxRewardedAd? = null
    private var pendingFailed: (() -> Unit)? = null
    private var pendingPlayback: (() -> Unit)? = null

    private val _isLoaded = MutableStateFlow(false)
    val isLoaded: StateFlow<Boolean> = _isLoaded

    /** Whether all daily bonus steps are done; set by the daily bonus screen. */
    val _isAllCompleted = MutableStateFlow(false)

    fun initialize(activity: Activity) {
        activityRef = WeakReference(activity)
        rewardedAd = MaxRewardedAd.getInstance("rewarded", activity).also { it.loadAd() }
        // Set as soon as loading starts, not when an ad is ready; it only marks that initialize
        // ran.
        _isLoaded.value = true
    }

    /** Title page: prepares the ad when the title allows renting with an ad. */
    fun initializeAndAdShow(activity: Activity, contentId: Int) {
        trace("### RewardAdManager initialize for content", contentId)
        initialize(activity)
    }

    fun showAd(
        contentId: Int? = null,
        chapterId: Int? = null,
        contentType: String? = null,
        fromViewer: String = "",
        onRewarded: () -> Unit = {},
        onFailed: () -> Unit = {},
        onCompleted: () -> Unit = {},
        onReceive: () -> Unit = {},
        onPlayback: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) {
        // Stored so later ad events can run them; each call replaces the previous pair.
        pendingFailed = onFailed
        pendingPlayback = onPlayback
        val ad = rewardedAd
        if (ad != null && ad.isReady) {
            ad.showAd()
        } else {
            // No fill: the caller's house video ad takes over the reward.
            RewardAdInvoker(this, 1).invoke()
            onPlayback()
        }
    }

    fun showAdDaily(
        contentId: Int?,
        chapterId: Int?,
        contentType: String?,
        fromViewer: String,
        onReceive: () -> Unit,
        onPlayback: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // Only pendingPlayback is replaced here; pendingFailed keeps whatever value it had before.
        pendingPlayback = onPlayback
        val ad = rewardedAd
        if (ad != null && ad.isReady) {
            ad.showAd()
        } else {
            RewardAdInvoker(this, 0).invoke()
        }
    }

    /** After a house video ad was watched to its end. */
    fun postProcessing() {
        // Callbacks are dropped before the next load starts, so a later no-fill cannot run this
        // reward's fallback again.
        clearPending()
        rewardedAd?.loadAd()
    }

    fun onDestroy() {
        clearPending()
        rewardedAd?.destroy()
        rewardedAd = null
        activityRef = null
        // Undoes initialize, so isLoaded stays false until initialize runs again.
        _isLoaded.value = false
    }

    private fun clearPending() {
        pendingFailed = null
        pendingPlayback = null
    }
}
