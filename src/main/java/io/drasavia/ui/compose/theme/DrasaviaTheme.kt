package io.drasavia.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.style.LineHeightStyle
import app.theme.DrasaviaColors
import app.theme.DrasaviaShape
import app.theme.DrasaviaTypography

/** The app's Compose theme: wraps [content] in the theme's colours, typography and shapes. */
@Composable
fun DrasaviaTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // darkTheme follows the system setting unless it is passed. ComposeAccountView passes false to
    // force the light theme.
    app.theme.DrasaviaThemeLocals.DrasaviaTheme(darkTheme, content)
}

/** The values of the theme around the caller. */
object DrasaviaTheme {
    /**
     * These getters read the locals of the nearest enclosing theme, so they can only be called
     * during composition.
     */
    val colors: DrasaviaColors
        @Composable
        @ReadOnlyComposable
        get() = app.theme.DrasaviaThemeLocals.LocalColors.current

    val typography: DrasaviaTypography
        @Composable
        @ReadOnlyComposable
        get() = app.theme.DrasaviaThemeLocals.LocalDrasaviaTypography.current

    val shapes: DrasaviaShape
        @Composable
        @ReadOnlyComposable
        get() = app.theme.DrasaviaThemeLocals.LocalShapes.current

    /**
     * This is not composable: it returns the same value whatever theme is around the caller.
     */
    val lineHeightStyle: LineHeightStyle get() = app.theme.DrasaviaThemeLocals.lineHeightStyle

    /**
     * This is the same value as lineHeightStyle.
     */
    val defaultLineHeightStyle: LineHeightStyle get() = app.theme.DrasaviaThemeLocals.lineHeightStyle

    val DrasaviaThemeLocals: app.theme.DrasaviaThemeLocals get() = app.theme.DrasaviaThemeLocals

    /** The theme for callers that start it from Java. */
    @JvmStatic
    @Composable
    fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) = DrasaviaTheme(darkTheme, content)
}

typealias DrasaviaThemeLocals = app.theme.DrasaviaThemeLocals

/**
 * This is the same value as DrasaviaTheme.lineHeightStyle, for callers outside the object.
 */
val defaultLineHeightStyle: LineHeightStyle get() = app.theme.DrasaviaThemeLocals.lineHeightStyle

/** The colours of the theme around the caller. */
@Composable
@ReadOnlyComposable
fun themeColors(): DrasaviaColors = DrasaviaTheme.colors

/** The typography of the theme around the caller. */
@Composable
@ReadOnlyComposable
fun themeTypography(): DrasaviaTypography = DrasaviaTheme.typography
