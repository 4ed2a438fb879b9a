package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import java.io.File

class EpubNavLoader(
    private val fragment: MdPagingViewerMainFragment,
    private val epubFile: File
) : Function0<Unit> {

    /**
     * Returns the value of this function.
     *
     * @return the value of this function.
     */
    override fun invoke() {
        // Runs the nav load for the epub at this file's absolute path; the callback then tells the
        // menu whether any navigation entries exist.
        fragment.epubDatas.loadNav(epubFile.absolutePath) {
            // Safe call skips the update when the menu view is absent.
            fragment.mMenuView?.setNaviData((fragment.epubDatas.arrNavi.size > 0))
        }
    }
}
