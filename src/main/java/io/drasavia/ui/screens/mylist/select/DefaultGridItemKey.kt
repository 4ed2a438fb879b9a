/*
 * Key function that ignores its argument and always returns null.
 */
package io.drasavia.ui.screens.mylist.select

object DefaultGridItemKey : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
