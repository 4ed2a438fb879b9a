/*
 * Builds ad objects only for placement IDs that the SDK init response lists under the matching
 * inventory type, plus the shared test placement. Every create method first passes through
 * canCreateAd, which looks the placement up in the lazily built placements table keyed by
 * inventory type, and returns null when the lookup fails. The native methods then use
 * placementNativeTypeMap, built eagerly at construction, to choose a small, medium-image or
 * medium-video class, and return null for an unknown or missing layout. The event builder service
 * held by the factory goes to every ad it creates.
 */
package com.moloco.sdk.internal

import android.app.Activity
import com.moloco.sdk.Init.SDKInitResponse
import com.moloco.sdk.Init.SDKInitResponse.AdUnit
import com.moloco.sdk.internal.publisher.Banner
import com.moloco.sdk.internal.publisher.InterstitialAd
import com.moloco.sdk.internal.publisher.RewardedInterstitialAd
import com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationMediumImage
import com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationMediumVideo
import com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationSmall
import com.moloco.sdk.internal.publisher.nativead.NativeBannerMediumImage
import com.moloco.sdk.internal.publisher.nativead.NativeBannerMediumVideo
import com.moloco.sdk.internal.publisher.nativead.NativeBannerSmall
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

/**
 * AdFactoryImpl is a factory class for ad instances.
 */
internal class AdFactoryImpl(
    private val initResponse: SDKInitResponse,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
) : AdFactory {
    /**
     * Read from the init response on first use and then reused. Every Banner and NativeBanner
     * variant receives it, but the mediation native ads do not.
     */
    private val verifyBannerVisible by lazy { initResponse.verifyBannerVisible }

    /**
     * The placements map is populated with the ad units available in the SDKInitResponse.
     * It maps InventoryType to a set of placement IDs
     */
    private val placements: Map<AdUnit.InventoryType, Set<String>> by lazy {
        // Every inventory type always accepts the test placement.
        val result = listOf(
            AdUnit.InventoryType.BANNER,
            AdUnit.InventoryType.INTERSTITIAL,
            AdUnit.InventoryType.REWARD_VIDEO,
            AdUnit.InventoryType.NATIVE,
        ).associateWith { mutableSetOf(MOLOCO_TEST_PLACEMENT) }
        // Ad units whose type is not one of the four keys above are dropped, because
        // result[it.type] is null for them, and repeated IDs collapse into the set. For example, a
        // unit with type BANNER and id "b1" makes the BANNER set contain the test placement and
        // "b1".
        initResponse.adUnitsList.forEach { result[it.type]?.add(it.id) }
        // The mutable sets are returned behind the read-only Map type, so nothing outside this
        // initializer adds placements later.
        result
    }

    /**
     * The placementNativeTypeMap map is populated with the native ad units available in the SDKInitResponse.
     * It maps placement to a AdUnit.Native.Type
     * */
    private val placementNativeTypeMap: Map<String, AdUnit.Native.Type> =
        mapOf(MOLOCO_TEST_PLACEMENT to AdUnit.Native.Type.VIDEO) +
            initResponse.adUnitsList
                .filter { it.type == AdUnit.InventoryType.NATIVE }
                .associate { it.id to if (it.hasNative()) it.native.type else AdUnit.Native.Type.UNKNOWN_TYPE }

    /**
     * A placement registered only as REWARD_VIDEO or BANNER gets null here. The test placement is
     * accepted because every inventory set contains it.
     */
    override fun createInterstitial(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): InterstitialAd? {
        if (canCreateAd(AdUnit.InventoryType.INTERSTITIAL, placementName)) {
            return InterstitialAd(activity, appLifecycleTrackerService, customUserEventBuilderService, placementName)
        }
        return null
    }

    /**
     * The gate uses the REWARD_VIDEO inventory type, so placements listed as INTERSTITIAL are
     * rejected here even though both produce full-screen ads.
     */
    override fun createRewardedInterstitial(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): RewardedInterstitialAd? {
        if (canCreateAd(AdUnit.InventoryType.REWARD_VIDEO, placementName)) {
            return RewardedInterstitialAd(activity, appLifecycleTrackerService, customUserEventBuilderService, placementName)
        }
        return null
    }

    /**
     * This method uses the same BANNER check and constructor arguments as createBanner and
     * createMREC. Any banner placement ID is therefore accepted here, whatever size it was set up
     * for.
     */
    override fun createBannerTablet(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): Banner? {
        if (canCreateAd(AdUnit.InventoryType.BANNER, placementName)) {
            // Tablet placements use a regular Banner.
            return Banner(activity, appLifecycleTrackerService, customUserEventBuilderService, placementName, verifyBannerVisible)
        }
        return null
    }

    override fun createBanner(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): Banner? {
        if (canCreateAd(AdUnit.InventoryType.BANNER, placementName)) {
            return Banner(activity, appLifecycleTrackerService, customUserEventBuilderService, placementName, verifyBannerVisible)
        }
        return null
    }

    override fun createMREC(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): Banner? {
        if (canCreateAd(AdUnit.InventoryType.BANNER, placementName)) {
            // MREC placements use a regular Banner.
            return Banner(activity, appLifecycleTrackerService, customUserEventBuilderService, placementName, verifyBannerVisible)
        }
        return null
    }

    /**
     * This is a two-step choice: the NATIVE inventory check, then the layout lookup in
     * placementNativeTypeMap. The test placement maps to VIDEO, so it yields
     * NativeBannerMediumVideo. A NATIVE unit without a native section maps to UNKNOWN_TYPE and
     * falls to else, giving null. If an ad unit reuses the test placement ID, its type overrides
     * VIDEO, because the right-hand map wins in the + merge.
     */
    override fun createNativeBanner(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String,
    ): NativeBanner? {
        if (canCreateAd(AdUnit.InventoryType.NATIVE, placementName)) {
            // The when expression is returned as a whole, so the final return null only runs when
            // the inventory check fails.
            return when (placementNativeTypeMap[placementName]) {
                AdUnit.Native.Type.LOGO -> {
                    NativeBannerSmall(
                        activity,
                        appLifecycleTrackerService,
                        customUserEventBuilderService,
                        placementName,
                        verifyBannerVisible
                    )
                }
                AdUnit.Native.Type.IMAGE -> {
                    NativeBannerMediumImage(
                        activity,
                        appLifecycleTrackerService,
                        customUserEventBuilderService,
                        placementName,
                        verifyBannerVisible
                    )
                }
                AdUnit.Native.Type.VIDEO -> {
                    NativeBannerMediumVideo(
                        activity,
                        appLifecycleTrackerService,
                        customUserEventBuilderService,
                        placementName,
                        verifyBannerVisible
                    )
                }
                // Unknown or missing native type
                else -> null
            }
        }
        return null
    }

    /**
     * The layout choice here matches createNativeBanner, so a placement gives the same size class
     * in both methods. These ads take the audio service instead of verifyBannerVisible.
     */
    override fun createNativeAdForMediation(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        audioService: AudioService,
        placementName: String,
    ): NativeAdForMediation? {
        if (canCreateAd(AdUnit.InventoryType.NATIVE, placementName)) {
            return when (placementNativeTypeMap[placementName]) {
                AdUnit.Native.Type.LOGO -> {
                    NativeAdForMediationSmall(
                        activity,
                        appLifecycleTrackerService,
                        customUserEventBuilderService,
                        audioService,
                        placementName,
                    )
                }
                AdUnit.Native.Type.IMAGE -> {
                    NativeAdForMediationMediumImage(
                        activity,
                        appLifecycleTrackerService,
                        customUserEventBuilderService,
                        audioService,
                        placementName,
                    )
                }
                AdUnit.Native.Type.VIDEO -> {
                    NativeAdForMediationMediumVideo(
                        activity,
                        appLifecycleTrackerService,
                        customUserEventBuilderService,
                        audioService,
                        placementName,
                    )
                }
                // Unknown or missing native type
                else -> null
            }
        }
        return null
    }

    /**
     * Matches the placement name exactly and case-sensitively against the set for the inventory
     * type. For example, with "b1" registered as BANNER, canCreateAd(BANNER, "b1") is true and
     * canCreateAd(INTERSTITIAL, "b1") is false.
     */
    private fun canCreateAd(
        inventoryType: AdUnit.InventoryType,
        placementName: String,
    ): Boolean {
        // The first call here builds the lazy placements table from the init response. The ?:
        // false only matters for an inventory type that is not among the four keys.
        val placement = placements[inventoryType]
        return placement?.contains(placementName) ?: false
    }
}
