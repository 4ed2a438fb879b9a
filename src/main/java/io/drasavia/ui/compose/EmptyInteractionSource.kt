/*
 * Supplies an interaction source that drops every interaction. Its flow completes without
 * emitting, and both emit methods discard their input.
 */
package io.drasavia.ui.compose

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** An interaction source that never emits and accepts every interaction. */
class EmptyInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()
    override suspend fun emit(interaction: Interaction) {}

    /**
     * Always reports success, even though nothing is delivered.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true
}
