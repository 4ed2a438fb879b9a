/*
 * Suspends while sliding the given horizontal offset Animatable to -20, whatever its start value.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun animateOffsetX(
    offsetX: Animatable<Float, AnimationVector1D>
) {
    // Same 500 ms eased tween as animateAlpha, so both move in step when launched together.
    offsetX.animateTo(
        targetValue = -20f,
        animationSpec = tween(500, 0, FastOutSlowInEasing)
    )
}
