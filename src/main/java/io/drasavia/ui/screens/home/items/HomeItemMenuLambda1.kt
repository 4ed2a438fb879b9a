/*
 * Composable taking a list of strings whose empty body emits nothing.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.runtime.Composable

internal val HomeItemMenuLambda1: @Composable (List<String>) -> Unit = {
}
