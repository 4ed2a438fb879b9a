/*
 * Holds one composable lambda that draws the image quality settings screen with mobile quality
 * LOW, Wi-Fi quality HIGH and callbacks that do nothing.
 */
package io.drasavia.ui.main.account.setting.image_quality

import androidx.compose.runtime.Composable

object ComposableSingletonsImageQualitySettingScreen {
    // Screen with fixed sample values and no-op callbacks
    internal val sampleContent: @Composable () -> Unit = {
        ImageQualitySettingScreen(
            mobileImageQuality = ImageQuality.LOW,
            wifiImageQuality = ImageQuality.HIGH,
            onClose = {},
            onSaveMobileImageQuality = {},
            onSaveWifiImageQuality = {}
        )
    }
}
