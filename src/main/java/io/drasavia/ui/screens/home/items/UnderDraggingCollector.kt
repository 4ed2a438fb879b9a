/*
 * Turns the pager's interaction stream into the single dragging flag that PagerLoop reads.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A press or a drag start sets the flag true. Release, cancel and stop of either kind set it
 * false. Any other interaction leaves it unchanged, so releasing a press clears the flag even if a
 * drag is still going.
 */
class UnderDraggingCollector(private val underDragging: MutableState<Boolean>) :
    FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> setUnderDragging(underDragging, true)
            is PressInteraction.Release -> setUnderDragging(underDragging, false)
            is PressInteraction.Cancel -> setUnderDragging(underDragging, false)
            is DragInteraction.Start -> setUnderDragging(underDragging, true)
            is DragInteraction.Stop -> setUnderDragging(underDragging, false)
            is DragInteraction.Cancel -> setUnderDragging(underDragging, false)
        }
    }
}
