/*
 * Holds a badge's label, colour, shape, padding and modifier so the object can be used as a
 * composable lambda that calls BadgeBoxImpl.BadgeBox.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

internal class BadgeBoxComposable(
    private val label: String,
    private val boxColor: Int,
    private val shape: Shape,
    private val paddingValues: PaddingValues,
    private val modifier: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, in the order BadgeBox expects.
        BadgeBoxImpl.BadgeBox(
            label,
            boxColor,
            shape,
            paddingValues,
            modifier
        )
    }
}
