/*
 * A layout exposes a single call, setDetailImage, which takes no arguments and returns nothing.
 */
package io.drasavia.ui.chapter.contentviewer.interfaces

interface IDetailLayout {
    fun setDetailImage()
}
