/*
 * Lays out chips left to right and wraps them onto new lines, like a flow row. Each chip is
 * measured with the incoming constraints and placed at a running offset that advances by its width
 * plus a fixed gap. The offset resets to the row start when the next chip would pass the maximum
 * width.
 */
package io.drasavia.ui.search.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

class ChipFlowMeasurePolicy : MeasurePolicy {

    companion object {
        /**
         * The policy holds no state, so one shared instance can serve every layout.
         */
        val instance = ChipFlowMeasurePolicy()
    }

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {

        var nextPosition = IntOffset.Zero

        val chipGapPx = 7.dp.toPx().toInt()

        // With maxWidth 300, 100px chips and a 7px gap, the x positions run 0, 107 and then 214.
        // Since 214 + 100 > 300, the third chip wraps, so each row holds two chips.
        val positions = measurables.mapTo(ArrayList(measurables.count()), { measurable ->
            val placeable = measurable.measure(constraints)

            // Wrap to the next line when the chip would overflow the available width
            if (nextPosition.x > 0 && nextPosition.x + placeable.width > constraints.maxWidth) {
                nextPosition = nextPosition.copy(
                    x = 0,
                    y = nextPosition.y + placeable.height + chipGapPx
                )
            }

            val placementPosition = nextPosition
            nextPosition = nextPosition.copy(
                x = nextPosition.x + placeable.width + chipGapPx
            )

            placeable to placementPosition
        })

        val chipFlowDisplayWidth = constraints.maxWidth

        // The height is the last chip's y plus that chip's height, or 0 when there are no
        // children.
        val chipFlowDisplayHeightOrZero = positions.lastOrNull()?.let { lastPositionPair ->
            lastPositionPair.first.height + lastPositionPair.second.y
        } ?: 0

        return layout(chipFlowDisplayWidth, chipFlowDisplayHeightOrZero) {
            positions.forEach { pair ->
                pair.first.place(pair.second)
            }
        }
    }
}
