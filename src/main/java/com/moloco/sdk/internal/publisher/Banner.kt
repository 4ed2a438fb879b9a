/*
 * Builds the public Banner by giving BannerImpl two factories: one turns a bid into an
 * AggregatedBanner that renders the bid's markup, and one retypes a VastAdShowListener as an
 * AggregatedAdShowListener. Renderer options come from the bid's player extension, and default
 * banner options are used whenever that extension is absent or cannot be converted.
 * BannerAdShowListenerTracker wraps a publisher banner listener so its show callbacks pass through
 * the tracking AdShowListener. That tracking listener reads SDK events and B URL data through
 * provider lambdas, so it gets them at call time rather than when it is created.
 */
package com.moloco.sdk.internal.publisher

import android.app.Activity
import com.moloco.sdk.internal.DefaultMolocoBannerAggregatedOptions
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.Player
import com.moloco.sdk.internal.ortb.model.SdkEvents
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.toBannerAggregatedOptions
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AggregatedAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AggregatedBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AggregatedOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Banner as WelvavikBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

/**
 * Creates an instance of [Banner].
 *
 * @param activity - The current activity.
 * @param appLifecycleTrackerService - The service that tracks the application lifecycle.
 * @param customUserEventBuilderService - The service that builds custom user event.
 * @param placementName - The placement name.
 * @param verifyBannerVisible - Whether to verify the banner is visible.
 */
public fun Banner(
    activity: Activity,
    appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
    customUserEventBuilderService: CustomUserEventBuilderService,
    placementName: String,
    verifyBannerVisible: Boolean,
): Banner =
    BannerImpl(
        activity = activity,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        placementName = placementName,
        verifyBannerVisible = verifyBannerVisible,
        welvavikBanner = ::createAggregatedBanner,
        createAggregatedAdShowListener = ::createAggregatedAdShowListener,
    )

/**
 * Translate ortb bid response to banner
 */
private fun createAggregatedBanner(
    activity: Activity,
    customUserEventBuilderService: CustomUserEventBuilderService,
    bid: Bid,
): WelvavikBanner<AggregatedAdShowListener> {
    // The bid's adm is passed through unchanged. A bid with no ext, or an ext with no player, gets
    // a null player extension and therefore the default options.
    return AggregatedBanner(
        activity = activity,
        customUserEventBuilderService = customUserEventBuilderService,
        adm = bid.adm,
        options = generateAggregatedOptions(
            playerExt = bid.ext?.player
        )
    )
}

/**
 * Wraps [originListener] into a [BannerAdShowListener] that also tracks ad show events.
 */
internal fun BannerAdShowListenerTracker(
    originListener: BannerAdShowListener?,
    appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
    customUserEventBuilderService: CustomUserEventBuilderService,
    provideSdkEvents: () -> SdkEvents,
    provideBUrlData: () -> BUrlData,
): BannerAdShowListener =
    object : BannerAdShowListener, AdShowListener by AdShowListenerTracker(
        originListener,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        provideSdkEvents,
        provideBUrlData,
    ) {}

/**
 * The object adds no members of its own, so every VastAdShowListener call is forwarded to the
 * given listener; the wrapper only changes the listener's static type.
 */
private fun createAggregatedAdShowListener(basedOnThisVastAdShowListener: VastAdShowListener) =
    object : AggregatedAdShowListener, VastAdShowListener by basedOnThisVastAdShowListener {}

/**
 * Resolves banner options in two fallback steps, so the result is never null.
 */
private fun generateAggregatedOptions(
    playerExt: Player?,
): AggregatedOptions {
    return if (playerExt == null) {
        DefaultMolocoBannerAggregatedOptions()
    } else {
        // The conversion can return null, for example when the player settings do not map to
        // banner options; in that case the defaults are used, just as for a missing extension.
        playerExt.toBannerAggregatedOptions() ?: DefaultMolocoBannerAggregatedOptions()
    }
}
