/*
 * Wraps the swipe popup content in a parameterless composable lambda.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket

import androidx.compose.runtime.Composable

internal val swipePopupActivityLambda: @Composable () -> Unit = {
    SwipePopupContent()
}
