/*
 * Removes a given lifecycle observer from its owner's lifecycle when a Compose disposable effect
 * ends, undoing an earlier registration.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ComingImageAppOnDispose(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver) :
    DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
