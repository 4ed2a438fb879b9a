package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * screenDeviceList in ComposableScreens points at this content, which makes the device list the
 * only screen there with a theme.
 */
internal class ThemedDeviceListMainView {

    /**
     * DeviceListMainView.content is read each time this runs, not captured when created.
     */
    companion object {
        // Wraps the help screen content in the app theme
        val content: @Composable () -> Unit = {
            AppTheme(content = DeviceListMainView.content)
        }
    }
}
