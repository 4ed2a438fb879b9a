/*
 * Wraps a modifier so its content is drawn fully transparent for delayMillis and then fully
 * opaque, keeping its layout space the whole time.
 */
package io.drasavia.ui.player.video

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.delay

@Suppress("FunctionName", "PrivatePropertyName")
class DelayAppearanceModifier(
    private val delayMillis: Long
) {
    operator fun invoke(modifier: Modifier): Modifier = modifier.composed {
        val isAlphaOne = remember { mutableStateOf(false) }
        // Keyed on Unit, so the delay starts once per entry into composition and recomposition
        // does not restart it.
        LaunchedEffect(Unit) {
            delay(delayMillis)
            isAlphaOne.value = true
        }

        graphicsLayer { alpha = if (isAlphaOne.value) 1f else 0f }
    }
}
