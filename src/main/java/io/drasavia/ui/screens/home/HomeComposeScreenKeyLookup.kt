/*
 * Gives a position its key by applying key to items[index]; an out-of-range index throws.
 */
package io.drasavia.ui.screens.home

private class HomeComposeScreenKeyLookup(
    val key: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
override fun invoke(index: Int): Any? {
return key(items[index])
}
}
