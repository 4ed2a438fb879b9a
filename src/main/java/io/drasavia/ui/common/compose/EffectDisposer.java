/*
 * DisposableEffectResult whose dispose does nothing, for effects that need no cleanup.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.DisposableEffectResult;

public final class EffectDisposer implements DisposableEffectResult {
    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
    }
}
