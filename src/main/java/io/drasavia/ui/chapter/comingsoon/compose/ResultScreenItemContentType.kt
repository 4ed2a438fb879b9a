/*
 * Resolves a row's content type by applying the given function to the element at that index.
 */
package io.drasavia.ui.chapter.comingsoon.compose

class ResultScreenItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
