/*
 * Renders ViewerSettingScreen with true as its first argument and empty back and auto-selection
 * callbacks.
 */
package io.drasavia.ui.main.account.setting.viewer

import androidx.compose.runtime.Composable

@Composable
fun composeViewerSetting() {
    ViewerSettingScreen(
        true,
        onClickBack = {

        },
        setIsSelectedAuto = {

        })
}
