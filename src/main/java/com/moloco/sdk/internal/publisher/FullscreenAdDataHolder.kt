package com.moloco.sdk.internal.publisher

import androidx.annotation.VisibleForTesting
import com.moloco.sdk.internal.ortb.model.SdkEvents
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AggregatedAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AggregatedOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.FullscreenAd
import kotlinx.coroutines.Job

/**
 * Holds state and data related to a fullscreen ad.
 *
 * @property ad The fullscreen ad instance.
 * @property sdkEvents SDK events associated with the ad.
 * @property bUrlData B URL data for the ad.
 * @property adDisplayStateJob Job tracking the display state of the ad.
 * @property adShowListener Listener for ad show events.
 * @param T The type of ad show listener.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
internal class FullscreenAdDataHolder<T : AdShowListener>(
    var ad: FullscreenAd<AggregatedAdShowListener, AggregatedOptions>? = null,
    var sdkEvents: SdkEvents? = null,
    var bUrlData: BUrlData? = null,
    var adDisplayStateJob: Job? = null,
    var adShowListener: T? = null,
)
