/*
 * Holds small Compose helpers: one that forwards lifecycle events to a callback, a conversion from
 * a dimension resource to Dp, and a builder for a composable lambda.
 */
package io.drasavia.ui.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.compose.lambda2.ComposeIntLambda

/** Calls [onEvent] for each lifecycle event of the current lifecycle owner. */
@Composable
fun ObserveLifecycleEvent(onEvent: (Lifecycle.Event) -> Unit) {
    val owner = LocalLifecycleOwner.current
    val currentOnEvent = rememberUpdatedState(onEvent)
    // The state from rememberUpdatedState keeps its identity across recompositions, so a new
    // onEvent reaches the observer without rebuilding the effect. Only a change of owner creates a
    // new effect.
    val effect = remember(currentOnEvent, owner) { LifecycleObserverEffect(owner, currentOnEvent) }
    // When the owner or the effect changes, the old registration is disposed and the effect runs
    // again against the new owner.
    DisposableEffect(owner, effect)
}

/**
 * getDimension returns pixels, and dividing by density gives dp. For example, 48px at density 2.0
 * becomes 24.dp.
 */
fun Context.dimenToDp(id: Int): Dp =
    resources.getDimension(id).div(resources.displayMetrics.density).dp

/** Creates the composable lambda that renders content for [i]. */
fun wrapLambda(i: Int): ComposableLambda = composableLambdaInstance(
    -590735271,
    true,
    ComposeIntLambda(i, 27)
)
