/*
 * Marker type extending ImmutableList2 with no added members.
 */
package app.collections

interface SliceCollection<E> : ImmutableList2<E> {
}
