/*
 * Read-only list type whose subList returns ImmutableList2, so slicing keeps the type.
 */
package app.collections

interface ImmutableList2<out E> : List<@UnsafeVariance E> {
    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList2<E>
}
