package io.drasavia.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import io.drasavia.R

/**
 * The swipe hint over a scrollable popup: the swipe animation plays twice, then [onAnimationEnd]
 * is called (with Unit) so the caller can hide the hint.
 */
@Composable
fun ScrollGuideAnimation(modifier: Modifier, onAnimationEnd: (Any?) -> Any?) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.swipe))
    // With two iterations, progress reaches 1f only at the end of the second play.
    val progress by animateLottieCompositionAsState(composition, iterations = 2)
    // Progress is passed as a lambda, so each frame is read at draw time without recomposing this
    // function.
    LottieAnimation(composition, { progress }, modifier)
    // Only a loaded composition that ran to its end hides the hint.
    LaunchedEffect(composition, progress) {
        // Once progress rests at 1f the effect's keys stop changing, so it does not run again and
        // onAnimationEnd is not called again.
        if (composition != null && progress >= 1f) onAnimationEnd(Unit)
    }
}
