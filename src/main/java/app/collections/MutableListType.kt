/*
 * Marker type extending MutableList with no added members.
 */
package app.collections

interface MutableListType<E> : MutableList<E> {
}
