/*
 * Composes the home screen by delegating entirely to HomeComposeScreen.
 */
package io.drasavia.ui.screens.home

import androidx.compose.runtime.Composable

object HomeFragmentContent {
    @Composable
    operator fun invoke() : Unit {
        HomeComposeScreen()
    }
}
