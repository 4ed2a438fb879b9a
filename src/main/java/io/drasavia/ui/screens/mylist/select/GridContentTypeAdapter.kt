/*
 * Maps an index to its item, then returns that item's content type.
 */
package io.drasavia.ui.screens.mylist.select

class GridContentTypeAdapter(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
