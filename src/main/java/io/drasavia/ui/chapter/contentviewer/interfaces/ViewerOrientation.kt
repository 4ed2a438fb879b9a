/*
 * Declares a lookup from an orientation string to an optional fragment.
 */
package io.drasavia.ui.chapter.contentviewer.interfaces

import io.drasavia.ui.base.BaseFragment

interface ViewerOrientation {
    fun isVerticalViewer(orientation: String): BaseFragment?
}
