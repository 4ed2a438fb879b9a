/*
 * Waits 300 ms, then launches the slide and the fade together in the receiver scope.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.startTextAnimation(
    offsetX: Animatable<Float, AnimationVector1D>,
    alpha: Animatable<Float, AnimationVector1D>
) {
    delay(300)
    // Returns right after launching, and the two animations keep running in parallel.
    launch { animateOffsetX(offsetX) }
    launch { animateAlpha(alpha) }
}
