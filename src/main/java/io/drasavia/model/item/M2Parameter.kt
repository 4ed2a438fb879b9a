/*
 * Mutable data holder wrapping a single optimize string, which equality compares.
 */
package io.drasavia.model.item

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class M2Parameter(
    var optimize: String
)
