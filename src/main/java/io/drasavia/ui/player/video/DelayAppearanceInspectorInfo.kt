/*
 * Fills Compose inspector info with the name "delayAppearance" and the given delay in milliseconds
 * as its value.
 */
package io.drasavia.ui.player.video

import androidx.compose.ui.platform.InspectorInfo

internal class DelayAppearanceInspectorInfo(private val delayMills: Long) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        info.name = "delayAppearance"
        info.value = delayMills
    }
}
