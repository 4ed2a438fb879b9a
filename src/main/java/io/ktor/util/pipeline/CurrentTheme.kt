package io.ktor.util.pipeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.theme.DrasaviaColors
import app.theme.DrasaviaThemeLocals
import app.theme.DrasaviaTypography

/**
 * App code that the shrinker moved into this package: the Compose theme's current colours (q) and
 * typography (s), read from the composer a lowered body passes or from the current composition.
 */
@OptIn(InternalComposeApi::class)
object CurrentTheme {
    @JvmStatic
    fun q(composer: Composer): DrasaviaColors = composer.consume(DrasaviaThemeLocals.LocalColors)

    @JvmStatic
    fun s(composer: Composer): DrasaviaTypography = composer.consume(DrasaviaThemeLocals.LocalDrasaviaTypography)

    @Composable
    fun q(): DrasaviaColors = DrasaviaThemeLocals.LocalColors.current

    @Composable
    fun s(): DrasaviaTypography = DrasaviaThemeLocals.LocalDrasaviaTypography.current
}
