package effect

import androidx.compose.runtime.DisposableEffectResult

/**
 * App code that the shrinker moved into this package: the result of an effect that registered
 * nothing, so disposing it releases nothing.
 */
class EmptyDisposableEffectResult : DisposableEffectResult {
    /**
     * Empty on purpose: nothing was registered, so there is nothing to undo.
     */
    override fun dispose() {
    }
}
