/*
 * Key function that returns null for every item, whatever is passed in.
 */
package io.drasavia.ui.chapter.comingsoon.compose

object ResultScreenNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
