package io.drasavia.ui.main.account.setting.viewer.compose

import androidx.compose.runtime.Composable

// Content lambdas for the two selection displays, using their default arguments
internal val autoSelectionDisplayContent: @Composable () -> Unit = {
    AutoSelectionDisplay()
}

/**
 * Same as autoSelectionDisplayContent, held as a value so callers can pass it without wrapping.
 */
internal val fixedSelectionDisplayContent: @Composable () -> Unit = {
    FixedSelectionDisplay()
}
