/*
 * Builds one NativeAdRendererImpl per invocation by combining the per-call inputs (context, event
 * service, bid and link delegate) with values fixed at construction: the view provider from
 * NativeAdParams, the visibility tracker and the persistent HTTP request. The factory keeps no
 * mutable state, so the same instance can serve repeated loads.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import com.moloco.sdk.internal.ortb.model.BidModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeBannerView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkDelegate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdRendererImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

internal class NativeAdFactory(
    private val params: NativeAdParams,
    private val visibilityTracker: ViewVisibilityTracker,
    private val httpRequest: PersistentHttpRequest,
) : (
    Context,
    CustomUserEventService,
    BidModel,
    ExternalLinkDelegate,
    AdRenderer,
) -> NativeAdRendererImpl {
    /**
     * Only the bid's adm markup is passed to the renderer. The impression URL transformer comes
     * from NativeBannerView's shared impressionTrackingUrlTransformer rather than from the
     * constructor, and the adRenderer argument is not forwarded.
     */
    override fun invoke(
        context: Context,
        customUserEventService: CustomUserEventService,
        bid: BidModel,
        externalLinkHandler: ExternalLinkDelegate,
        adRenderer: AdRenderer,
    ): NativeAdRendererImpl =
        NativeAdRendererImpl(
            context = context,
            customUserEventBuilderService = customUserEventService,
            adm = bid.adm,
            nativeAdViewProvider = params.viewProvider,
            viewVisibilityTracker = visibilityTracker,
            externalLinkHandler = externalLinkHandler,
            persistentHttpRequest = httpRequest,
            impressionTrackingUrlTransformer = NativeBannerView.impressionTrackingUrlTransformer,
        )
}
