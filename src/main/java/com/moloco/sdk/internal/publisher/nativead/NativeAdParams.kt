/*
 * Holds the view provider and ORTB asset requirements used to build native ads. NativeAdFactory
 * reads viewProvider for each renderer, and NativeBannerAd returns requirements unchanged as its
 * nativeAdOrtbRequestRequirements.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UrlOpener

internal class NativeAdParams(
    nativeAdViewProvider: NativeAdViewProvider,
    externalLinkHandler: UrlOpener,
    nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
) {
    val viewProvider: NativeAdViewProvider = nativeAdViewProvider
    val requirements: NativeAdOrtbRequestRequirements.Requirements = nativeAdOrtbRequestRequirements
}
