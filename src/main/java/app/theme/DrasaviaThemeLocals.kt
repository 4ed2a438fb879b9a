package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

/**
 * The composition locals of the Compose theme. The screens read the same local under several names
 * (colors, localColors, LocalColors ...); each name is the one local.
 */
object DrasaviaThemeLocals {
    /**
     * This is a static local, so a newly provided value recomposes the whole provided content, not
     * just its readers. Outside DrasaviaTheme the light colours apply.
     */
    @JvmField
    val LocalColors: ProvidableCompositionLocal<DrasaviaColors> = staticCompositionLocalOf { lightDrasaviaColors }

    @JvmField
    val LocalDrasaviaTypography: ProvidableCompositionLocal<DrasaviaTypography> =
        staticCompositionLocalOf { defaultDrasaviaTypography }

    /**
     * Outside the theme, the default is a fresh DrasaviaShape with its own defaults.
     */
    @JvmField
    val LocalShapes: ProvidableCompositionLocal<DrasaviaShape> = staticCompositionLocalOf { DrasaviaShape() }

    /**
     * The aliases hold the same object, so providing LocalColors also serves colors and
     * localColors.
     */
    @JvmField val colors = LocalColors
    @JvmField val localColors = LocalColors
    @JvmField val typography = LocalDrasaviaTypography
    @JvmField val LocalTypography = LocalDrasaviaTypography
    @JvmField val localTypography = LocalDrasaviaTypography
    @JvmField val shapes = LocalShapes

    /** Text centred in its line box, with no extra space trimmed at either end. */
    @JvmField
    val lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None,
    )

    /** Provides the light or dark colours, the typography and the shapes to [content]. */
    @JvmStatic
    @Composable
    fun DrasaviaTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
        // darkTheme picks only the colours. The typography and shapes are the same in both themes.
        CompositionLocalProvider(
            LocalColors provides if (darkTheme) darkDrasaviaColors else lightDrasaviaColors,
            LocalDrasaviaTypography provides defaultDrasaviaTypography,
            LocalShapes provides DrasaviaShape(),
            content = content,
        )
    }

    /**
     * This is the same call as DrasaviaTheme under another name.
     */
    @JvmStatic
    @Composable
    fun themedContent(darkTheme: Boolean, content: @Composable () -> Unit) = DrasaviaTheme(darkTheme, content)
}

/**
 * Unlike DrasaviaDimens, the line height is set explicitly and not scale-corrected. For example,
 * (14, Normal, 21) gives a 1.5 line-height ratio.
 */
private fun style(size: Int, weight: FontWeight, lineHeight: Int) =
    TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight.sp)

/** The typography with the role styles that have no default filled in. */
val defaultDrasaviaTypography = DrasaviaTypography(
    titleStyle = style(16, FontWeight.Bold, 24),
    textStyle = style(14, FontWeight.Normal, 21),
    groupTitleStyle = style(16, FontWeight.Bold, 24),
    rankingNumberStyle = style(20, FontWeight.Bold, 24),
    contentTitleStyle = style(13, FontWeight.Medium, 16),
    sectionTitleTextStyle = style(17, FontWeight.Bold, 24),
    buttonTextStyle = style(14, FontWeight.Bold, 21),
    limitLabelTextStyle = style(10, FontWeight.Bold, 12),
    infoContentTextStyle = style(12, FontWeight.Normal, 16),
    listDetailTitleTextStyle = style(18, FontWeight.Bold, 24),
)
