/*
 * Resolves an index to its item and returns the key computed for it.
 */
package io.drasavia.ui.screens.mylist.select

class ItemKeyAdapter(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
