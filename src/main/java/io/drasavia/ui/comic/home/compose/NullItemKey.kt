package io.drasavia.ui.comic.home.compose

// Yields null for every item
object NullItemKey : (Any?) -> Any? {
    /**
     * Returning null lets the lazy list fall back to position-based keys.
     */
    override fun invoke(item: Any?) = null
}
