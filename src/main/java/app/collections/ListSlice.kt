/*
 * Presents part of a SourceList as a fixed-size list by adding sourceIndex to every index, without
 * copying. subList builds a new slice over the same source with absolute offsets, so slices of
 * slices never chain through one another.
 */
package app.collections

import app.util2.ImageResourcesKt
import collections.filter.SourceList

// Read-only view of the range [sourceIndex, sourceEndIndex) of source.
internal class ListSlice<E>(
    val source: SourceList<E>,
    val sourceIndex: Int,
    sourceEndIndex: Int,
) : AbstractList<E>(), ImmutableList2<E> {

    override val size: Int

    init {
        ImageResourcesKt.checkRangeIndexes(sourceIndex, sourceEndIndex, source.size)
        size = sourceEndIndex - sourceIndex
    }

    override fun get(index: Int): E {
        ImageResourcesKt.checkElementIndex(index, size)
        val sourceIndexOfElement = index + sourceIndex
        return source[sourceIndexOfElement]
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList2<E> {
        ImageResourcesKt.checkRangeIndexes(fromIndex, toIndex, size)
        // Example: a slice of source range [2, 8) has size 6; subList(1, 3) becomes source range
        // [3, 5), and get(0) on it reads source[3].
        val sliceFromIndex = fromIndex + sourceIndex
        val sliceToIndex = toIndex + sourceIndex
        return ListSlice(source, sliceFromIndex, sliceToIndex)
    }
}
