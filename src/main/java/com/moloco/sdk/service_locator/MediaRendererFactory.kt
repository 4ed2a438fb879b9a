/*
 * Assembles the MediaRenderer from one media component and one network info provider. These feed
 * both a MediaRendererImpl and an SDK MediaLoader, and each of those gets AppDriverReward's scope
 * as its main scope and DelayedAction's dispatcher for IO. A host resource Loader over the
 * application context is added as well.
 */
package com.moloco.sdk.service_locator

import appcontext.ApplicationContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRendererImpl
import resourceloader.Loader

public object MediaRendererFactory : () -> MediaRenderer {
    override fun invoke(): MediaRenderer {
        val component = OverScrollCallback.mediaComponentLazy.value
        val networkInfo = ContentComposeLambda.networkInfoProviderLazy.value
        // Built first so that this same instance can be passed below as mediaRenderer.
        val mediaRendererImpl = MediaRendererImpl(
            mediaComponent = component,
            networkInfoProvider = networkInfo,
            mainScope = AppDriverReward.scope(),
            ioDispatcher = DelayedAction.dispatcher()
        )
        return MediaRenderer(
            mediaComponent = component,
            sdkMediaLoader = MediaLoader(
                networkInfoProvider = networkInfo,
                mainScope = AppDriverReward.scope(),
                ioDispatcher = DelayedAction.dispatcher()
            ),
            mediaRenderer = mediaRendererImpl,
            hostResourceLoader = Loader(ApplicationContext(), 1)
        )
    }
}
