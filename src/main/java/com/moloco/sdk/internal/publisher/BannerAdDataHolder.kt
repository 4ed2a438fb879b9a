package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.ortb.model.SdkEvents
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Banner as WelvavikBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener
import kotlinx.coroutines.Job

/**
 * Holds data related to a banner ad.
 *
 * @property welvavikBanner The Welvavik banner instance.
 * @property sdkEvents SDK events associated with the banner ad.
 * @property bUrlData B URL data related to the banner ad.
 * @property adDisplayStateJob Job tracking the display state of the ad.
 */
private class BannerAdDataHolder<L : VastAdShowListener>(
    var welvavikBanner: WelvavikBanner<L>? = null,
    var sdkEvents: SdkEvents? = null,
    var bUrlData: BUrlData? = null,
    var adDisplayStateJob: Job? = null,
)
