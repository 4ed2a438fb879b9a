/*
 * Holds one composable lambda that renders ReadLaterContent with no arguments.
 */
package io.drasavia.ui.readlater

import androidx.compose.runtime.Composable

internal object ReadLaterFragmentLambda4 {
    val `instance`: @Composable () -> Unit = @Composable {
        ReadLaterContent()
    }
}
