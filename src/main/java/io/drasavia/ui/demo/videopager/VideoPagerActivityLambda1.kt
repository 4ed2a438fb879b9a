/*
 * Holds one composable lambda that renders VideoPagerActivityContent with no arguments.
 */
package io.drasavia.ui.demo.videopager

import androidx.compose.runtime.Composable

internal object VideoPagerActivityLambda1 {
    val `instance`: @Composable () -> Unit = @Composable {
        VideoPagerActivityContent()
    }
}
