/*
 * Item key lambda that returns null for every value it receives.
 */
package io.drasavia.ui.screens.mylist.select

object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
