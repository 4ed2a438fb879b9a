/*
 * Groups one MenuHolder with its own mutable list of MenuTabItem entries.
 */
package io.drasavia.model.item

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MenuItem(
    var holder: MenuHolder,
    var items: MutableList<MenuTabItem>,
)
