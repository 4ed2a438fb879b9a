/*
 * A singleton function object serves as a DisposableEffect body and returns a new EffectDisposer
 * on every call.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal object DisposableEffectFactory : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        return EffectDisposer()
    }
}
