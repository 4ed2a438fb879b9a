package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.screens.help.DeviceListView

/**
 * This holds no instance state. It only carries the content value in its companion.
 */
internal class DeviceListMainView {

    companion object {
        /**
         * Unthemed on its own; ThemedDeviceListMainView.content puts AppTheme around this content.
         */
        val content: @Composable () -> Unit = {
            DeviceListView()
        }
    }
}
