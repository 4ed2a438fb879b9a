/*
 * Serves as a DisposableEffect body that does no setup and returns a fresh
 * EmptyDisposableEffectResult on every call.
 */
package io.drasavia.ui.player.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import effect.EmptyDisposableEffectResult

private object DisposableEffectEmptyResult : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return EmptyDisposableEffectResult()
    }
}
