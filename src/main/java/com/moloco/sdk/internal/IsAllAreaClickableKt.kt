/*
 * Returns no click override when the whole area is clickable. Otherwise it returns one shared
 * override whose two handlers do nothing.
 */
package com.moloco.sdk.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.OverrideVastContainerOnClick

private val noopClicks: OverrideVastContainerOnClick by lazy {
    OverrideVastContainerOnClick({}, {})
}

internal fun OverrideVastContainerOnClick(isAllAreaClickable: Boolean) = if (isAllAreaClickable) {
    null
} else {
    noopClicks
}
