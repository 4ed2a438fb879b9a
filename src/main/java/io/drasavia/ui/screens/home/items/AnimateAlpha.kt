/*
 * Suspends while fading the given alpha Animatable to 1, fully opaque.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun animateAlpha(
    alpha: Animatable<Float, AnimationVector1D>
) {
    // Tween of 500 ms, zero start delay, eased fast-out-slow-in.
    alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(500, 0, FastOutSlowInEasing)
    )
}
