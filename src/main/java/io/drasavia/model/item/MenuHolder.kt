/*
 * Pairs a menu code with its display title; both fields stay mutable.
 */
package io.drasavia.model.item

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MenuHolder(
    var code: String,
    var title: String,
)
