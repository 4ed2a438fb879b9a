/*
 * Calls showSampleData with false, and because it is private it is visible only inside this file.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

private fun M2ViewerPagerFragment.startLoadBitmapShowLoading() {
    this.showSampleData(false)
}
