/*
 * Changes two Compose states one after the other through the delayed extension: visibility is
 * keyed to 500 and the animation flag to 700.
 */
package io.drasavia.ui.component

import androidx.compose.runtime.MutableState
import io.drasavia.library.extensions.delayed

fun bouncePopupExampleDelays(
    isVisible: MutableState<Boolean>,
    playedAnimation: MutableState<Boolean>
) {
    500L.delayed {
        isVisible.value = true
    }
    700L.delayed {
        playedAnimation.value = true
    }
}
