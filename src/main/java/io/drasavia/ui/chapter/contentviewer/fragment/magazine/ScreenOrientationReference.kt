/*
 * Wraps the fragment's setScreenOrientation as a () -> Unit function object.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

internal class ScreenOrientationReference(private val fragment: MdPagingViewerMainFragment): (() -> Unit) {
    override fun invoke() {
        fragment.setScreenOrientation()
    }
}
