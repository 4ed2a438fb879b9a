/*
 * Key function that ignores its argument and returns null for every item.
 */
package io.drasavia.ui.screens.mylist.select

object MyListSelectNullItemKey : (Any?) -> Any? {
        override fun invoke(item: Any?): Any? = null
    }
