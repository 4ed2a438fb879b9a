/*
 * Holds one disposable-effect lambda that builds and returns a new DisposableResult(1) each time
 * the effect runs.
 */
package io.drasavia.ui.demo.videopager

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import io.drasavia.ui.common.compose.DisposableResult

internal object VideoPagerScreenVideoPlayerView13 {
    val `instance`: DisposableEffectScope.() -> DisposableEffectResult = {
        DisposableResult(1)
    }
}
