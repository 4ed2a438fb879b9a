/*
 * Resolves a row's key by applying the key function to the element at that index.
 */
package io.drasavia.ui.chapter.comingsoon.compose

class ResultScreenItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
