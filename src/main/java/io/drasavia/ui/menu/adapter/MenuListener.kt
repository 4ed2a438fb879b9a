package io.drasavia.ui.menu.adapter

/**
 * Callbacks from the rows of a menu list to the screen that holds it.
 */
interface MenuListener {
    /** Loads the whole list again. */
    fun onRefresh()

    /** A request from a row failed; by default the list is loaded again. */
    fun onFailEnd() = onRefresh()
}
