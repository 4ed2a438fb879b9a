/*
 * Parameterless composable with an empty body, so it emits no UI.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.runtime.Composable

internal val HomeItemMenuLambda2: @Composable () -> Unit = {
}
