/*
 * Builds a lazy-list key for an index by passing the index and the item at that index to key.
 */
package io.drasavia.ui.screens.mylist.comment

class MyListCommentKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
