/*
 * Passes true to setNaviData when arrNavi is non-empty, and does nothing while mMenuView is null.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

internal class NaviDataUpdater(private val fragment: MdPagingViewerMainFragment): (() -> Unit) {
    override fun invoke() {
        fragment.mMenuView?.setNaviData(fragment.epubDatas.arrNavi.size > 0)
    }
}
