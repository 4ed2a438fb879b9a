package coil3.network

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * The app's preview parameter provider for one Boolean (dark mode, active, free, reading): each
 * preview is drawn once with true and once with false. The shrinker placed it in this package.
 */
open class BooleanPreviewParameterProvider : PreviewParameterProvider<Boolean> {
    /**
     * The true preview is listed first and the false one second.
     */
    override val values: Sequence<Boolean> = sequenceOf(true, false)
}
