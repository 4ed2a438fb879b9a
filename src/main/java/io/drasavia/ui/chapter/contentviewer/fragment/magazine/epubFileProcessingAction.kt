/*
 * Makes the pager layout visible, then passes the EPUB file to processEpub.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import java.io.File

internal suspend fun MagazineViewerMainFragment.epubFileProcessingAction(epubFile: File){
    binding.pagerLayout.visibility = View.VISIBLE

    processEpub(epubFile)
}
