package io.drasavia.ui.screens.home.theme

/**
 * Holds a no-op action used by the filter preview.
 */
internal object HomeThemeFilterPreviewAction {
    /**
     * Invoking this does nothing, so preview actions have no effect.
     */
    @JvmField
    var noOpAction: () -> Unit = {}
}
