/*
 * Loads a bid into a NativeAdForMediationImpl. It first releases the previous ad and creates a new
 * MainScope, then builds the native ad from the bid's adm and stores the ad, the bid metadata and
 * the markup on the receiver. Last, it installs a new event listener that reads the bid and markup
 * back through NativeAdUnitGetter and NativeAdMarkupGetter.
 */
package com.moloco.sdk.internal.publisher.nativead

import adevents.NativeVideoSource
import com.moloco.sdk.internal.ortb.model.BidModel
import com.moloco.sdk.internal.publisher.Markup
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeBannerView
import kotlinx.coroutines.MainScope

internal class NativeAdLoadFunction(
    private val receiver: NativeAdForMediationImpl,
) : Function1<BidModel, NativeAdRenderer> {
    override fun invoke(bidModel: BidModel): NativeAdRenderer {
        receiver.release()
        val scope = MainScope()
        receiver.adScope = scope
        val impressionTrackingUrlTransformer = NativeBannerView.impressionTrackingUrlTransformer
        val nativeAd = org.slf4j.helpers.c.b(receiver.context, bidModel.adm, scope, receiver.externalLinkHandler, receiver.persistentHttpRequest, impressionTrackingUrlTransformer)
        receiver.welvavikAd = nativeAd
        receiver.bid = bidModel.meta?.bid
        // adLoader becomes null when the bid has no markup, so NativeAdMarkupGetter then returns
        // null.
        receiver.adLoader = bidModel.markup?.let { Markup(it) }
        val adFormatType = AdFormatResolver.resolve(receiver.ortbRequirements)
        receiver.adEventListener = NativeVideoSource(null, receiver.appLifecycleTrackerService, receiver.customUserEventBuilderService, NativeAdUnitGetter(receiver), NativeAdMarkupGetter(receiver), adFormatType)
        return nativeAd
    }
}
