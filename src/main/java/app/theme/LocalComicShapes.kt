package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The theme's corner sizes as Dp values. DrasaviaShape keeps them as plain dp numbers (its Java form),
 * so this local reads the shapes the theme provides and hands them on as Dp.
 */
class ComicShapes(val large: Dp, val small: Dp)

val LocalComicShapes: ProvidableCompositionLocal<ComicShapes> = compositionLocalWithComputedDefaultOf {
    /**
     * Read at the use site, so it follows whatever LocalShapes DrasaviaTheme provides. Outside the
     * theme it uses LocalShapes' default.
     */
    val shapes = DrasaviaThemeLocals.LocalShapes.currentValue
    ComicShapes(large = shapes.large.dp, small = shapes.small.dp)
}
