package io.drasavia.ui.chapter.contentviewer.fragment.magazine

/**
 * Used by `processXml` to switch off the sample data view through
 * [M2ViewerPagerFragment.showSampleData].
 */
internal class ProcessXmlShowSampleAction(private val fragment: M2ViewerPagerFragment) {
    /**
     * The sample data view is only ever switched off here, never on.
     */
    fun run() {
        fragment.showSampleData(false)
    }
}
