/*
 * Builds a drag-gesture handler that holds its callbacks in State objects and reads each value at
 * event time, so it always calls the lambda currently stored. A cancelled drag is reported the
 * same way as an ended drag.
 */
package io.drasavia.ui.screens.mylist.edit

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler

private fun dragGestureHandler(
    updatedOnDragStart: State<() -> Unit>,
    updatedOnDragEnd: State<() -> Unit>,
    updatedOnDrag: State<(Float) -> Unit>,
): PointerInputEventHandler {
    return PointerInputEventHandler {
        // Each drag change is consumed, so other pointer handlers see it as already handled.
        detectDragGestures(
            onDragStart = { updatedOnDragStart.value() },
            onDragEnd = { updatedOnDragEnd.value() },
            onDragCancel = { updatedOnDragEnd.value() },
            onDrag = { change, dragAmount ->
                change.consume()
                // Only the vertical part of the drag is passed on
                updatedOnDrag.value(dragAmount.y)
            }
        )
    }
}
