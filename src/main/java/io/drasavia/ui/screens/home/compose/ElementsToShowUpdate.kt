/*
 * Publishes a new list of elements to show by assigning it to the shared state holder.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.runtime.MutableState
import collections.ImmutableList

fun <T> updateElementsToShow(
    elementList: ImmutableList<T>,
    elementsToShow: MutableState<ImmutableList<T>>,
) {
    val gap = gridGap
    elementsToShow.value = elementList
}
