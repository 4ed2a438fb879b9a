package io.drasavia.ui.screens.home

import androidx.compose.runtime.Composable

/**
 * Wraps the home screen content as a composable the fragment can pass to its Compose host.
 */
object HomeComposeFragmentLambda1 {
    @Composable
    operator fun invoke() : Unit {
        HomeComposeScreen()
    }
}
