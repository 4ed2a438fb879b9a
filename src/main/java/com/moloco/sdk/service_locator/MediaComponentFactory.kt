/*
 * Looks up the MediaComponent in the shared config service by its class and
 * MediaComponentType.DEFAULT instead of constructing one.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaComponent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaComponentType

public object MediaComponentFactory : () -> MediaComponent {
    override fun invoke(): MediaComponent {
        return ContentActivityHandler.configServiceLazy.value.getService(
            MediaComponent::class.java,
            MediaComponentType.DEFAULT
        )
    }
}
