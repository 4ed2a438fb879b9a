/*
 * Holds one pager page lambda that renders VideoPagerScreenContent for every page, ignoring the
 * page index it receives.
 */
package io.drasavia.ui.demo.videopager

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal object VideoPagerScreenLambda1 {
    val `instance`: @Composable PagerScope.(Int) -> Unit = @Composable {
        VideoPagerScreenContent()
    }
}
