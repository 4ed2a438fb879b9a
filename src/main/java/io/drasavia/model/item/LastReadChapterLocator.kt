/*
 * Mutable locator pairing a chapter href and type with its nested Locations values.
 */
package io.drasavia.model.item

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class LastReadChapterLocator(
    var href: String,
    var type: String,
    var locations: Locations
)
