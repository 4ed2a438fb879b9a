/*
 * Wraps a nullable list of elements that defaults to null when absent.
 */
package io.drasavia.model

import io.drasavia.model.item.ElementItem

data class GenreData(val elements: List<ElementItem>? = null)
