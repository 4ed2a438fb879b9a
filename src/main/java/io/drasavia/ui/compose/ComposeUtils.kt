package io.drasavia.ui.compose

import android.content.Context
import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

/**
 * Forwards every lifecycle event of the current owner to onEvent. A recomposition with a new
 * lambda does not re-register the observer; the latest lambda is still the one called.
 */
@Composable
fun OnLifecycleEvent(onEvent: (Lifecycle.Event) -> Unit = {}) {
    // Safely update the current lambda when a new one is provided
    val currentOnEvent = rememberUpdatedState(onEvent)

    // If `lifecycleOwner` changes, dispose and reset the effect
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Create an observer that triggers our remembered callback.
        val observer = CurrentOnEventObserver(currentOnEvent = currentOnEvent)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Without removal the observer would outlive this composition and keep calling a stale
        // callback on the old owner.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Converts a dimension resource to dp, e.g. 48px at density 2.0 gives 24.dp.
 */
fun Context.dimenResToDp(@DimenRes resId: Int) : Dp {
    val metrics = resources.displayMetrics
    val dimenPx = resources.getDimension(resId)
    return Dp(dimenPx / metrics.density)
}

/**
 * The receiver is the square size in dp, so 8.spacer is an 8dp by 8dp Spacer.
 */
val Int.spacer: @Composable () -> Unit
    get() = { Spacer(Modifier.size(this.dp)) }
