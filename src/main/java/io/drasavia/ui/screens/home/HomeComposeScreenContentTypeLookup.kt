/*
 * Gives a lazy list position its content type by applying contentType to items[index]; an index
 * outside items throws.
 */
package io.drasavia.ui.screens.home

private class HomeComposeScreenContentTypeLookup(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
override fun invoke(index: Int): Any? {
return contentType(items[index])
}
}
