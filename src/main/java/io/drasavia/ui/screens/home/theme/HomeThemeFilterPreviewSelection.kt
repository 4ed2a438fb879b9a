package io.drasavia.ui.screens.home.theme

/**
 * Holds a no-op selection callback used by the filter preview.
 */
internal object HomeThemeFilterPreviewSelection {
    /**
     * Any list is accepted and ignored; preview selections are discarded.
     */
    @JvmField
    var noOpSelection: (List<*>) -> Unit = {}
}
