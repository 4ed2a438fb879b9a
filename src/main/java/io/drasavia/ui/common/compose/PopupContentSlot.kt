/*
 * Composable slot that takes a scope argument and draws one of two contents chosen by mode. Mode 0
 * centres a 150 by 150 dp scroll guide animation over the full area. It gives the animation a
 * StateUpdateLambda built from code 9 and the shared state. Other modes show a button label whose
 * colour depends on whether the state holds an empty set. So the state's value can be anything in
 * mode 0 but must be a Set in the other modes.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.debug.items.StateUpdateLambda
import io.drasavia.ui.compose.ScrollGuideAnimation
import io.drasavia.ui.compose.theme.DrasaviaTheme

// mode 0: scroll popup overlay content; any other mode: theme filter button label.
class PopupContentSlot(private val mode: Int, private val state: MutableState<*>) :
    @Composable (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    ScrollGuideAnimation(
                        Modifier
                            .width(150.dp)
                            .height(150.dp),
                        remember { StateUpdateLambda(9, state as MutableState<Any?>) }
                    )
                }
            }
            else -> {
                val text = stringResource(2131951896)
                val style = DrasaviaTheme.typography.buttonLabel
                // Dimmed while nothing is selected.
                val color = if ((state.value as Set<*>).isEmpty()) {
                    DrasaviaTheme.colors.textDisabled
                } else {
                    Color.White
                }
                Text(text, color = color, style = style)
            }
        }
    }
}
