/*
 * Maps each render result of a VAST native ad to a callback. An asset load failure becomes an
 * error report with the configured code. The ACTIVE and INACTIVE content states switch privacy
 * visibility on and off. The handler is a suspend function object, so callers must invoke it from
 * a coroutine.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalShowError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AssetLoadFailure
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ContentActivityHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ContentComposeLambda

class VastLoadStateHandler(
    private val onErrorHandler: (InternalError, Int) -> Unit,
    private val errorCode: Int,
    private val onPrivacyVisibilityChange: (Boolean) -> Unit
) {
    suspend operator fun invoke(renderResult: ContentComposeLambda) {
        when (renderResult) {
            is AssetLoadFailure -> {
                // Every load failure is reported with the same error code given at construction.
                onErrorHandler.invoke(InternalShowError.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR, errorCode)
            }

            // INACTIVE sends false to the privacy visibility callback, and ACTIVE sends true.
            ContentActivityHandler.INACTIVE -> {
                onPrivacyVisibilityChange.invoke(false)
            }

            ContentActivityHandler.ACTIVE -> {
                onPrivacyVisibilityChange.invoke(true)
            }
        }
    }
}
