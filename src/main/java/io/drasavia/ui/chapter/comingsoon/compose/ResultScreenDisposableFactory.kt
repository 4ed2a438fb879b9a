/*
 * Provides a shared disposable-effect callback whose result does nothing on dispose, for effects
 * that need no cleanup on leaving composition.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal val ResultScreenDisposableFactory = object : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {
        }
    }
}
