/*
 * Serves as a failure callback taking an unused string, a code and a message, and puts an
 * ErrorUiState with that code and message on the captured view model.
 */
package io.drasavia.ui.screens.help

import app.compose.activity.ErrorUiState

internal class DeviceListErrorHandler(
    private val idx: Int,
    private val capture: DeviceListViewModel
) : (String, Int, String) -> Unit {
    override fun invoke(p1: String, code: Int, message: String) {
        when (idx) {
            0 -> {
                capture.setCurrentUiState(ErrorUiState(code, message))
            }
            else -> {
                capture.setCurrentUiState(ErrorUiState(code, message))
            }
        }
    }
}
