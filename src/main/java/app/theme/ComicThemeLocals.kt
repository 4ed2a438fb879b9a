package app.theme

import androidx.compose.runtime.Composable

/** The app's Compose theme (light or dark) as the comic preview activity calls it. */
@Composable
fun ComicThemeLocals(isDark: Boolean, content: @Composable () -> Unit) =
    DrasaviaThemeLocals.DrasaviaTheme(isDark, content)
