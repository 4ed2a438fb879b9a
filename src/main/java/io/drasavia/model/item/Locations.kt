/*
 * Mutable position plus two Double progression values, nested inside each LastReadChapterLocator.
 */
package io.drasavia.model.item

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Locations(
    var position: Int,
    var progression: Double,
    var totalProgression: Double
)
