/*
 * Contract for a detail fragment that receives the viewer's ContentViewerViewModel and can show a
 * reload button.
 */
package io.drasavia.ui.chapter.contentviewer.interfaces

import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel

interface IDetailFragment {
    fun setStatus(comicViewerViewModel: ContentViewerViewModel)
    fun showReloadButton()
}
