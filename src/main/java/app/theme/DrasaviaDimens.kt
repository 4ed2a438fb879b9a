package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text styles sized for one screen density: font sizes are divided by the user's font scale, so
 * these texts keep their designed size whatever the system font setting. The one density text
 * style holder of the app; the companion's factories all return a holder for the given density.
 */
class DrasaviaDimens(density: Density) {
    /**
     * fontScale is read once at construction. A holder made before the user changes the font
     * setting keeps the old scale.
     */
    private val scale = density.fontScale

    /**
     * For example, 14 at fontScale 2.0 gives 7.sp.
     */
    private fun size(value: Int): TextUnit = (value / scale).sp

    private fun style(value: Int, bold: Boolean = false): TextStyle =
        TextStyle(fontSize = size(value), fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)

    val fontSize: TextUnit = size(14)

    val caption = style(12)
    val dateStyle = style(12)
    val body = style(14)
    val bodyStyle = style(14)
    val bodyText = style(14)
    val textStyle = style(14)
    val linkText = style(14)
    val linkTextStyle = style(14)
    val keywordStyle = style(14)
    val catalogItemStyle = style(14)
    /**
     * Only styles made with true are Bold; the rest are Normal. None sets a line height.
     */
    val badgeLabel = style(11, true)
    val listItem = style(15)
    val listItemStyle = style(15)
    val chipStyle = style(14)
    val body1 = style(14)
    val badgeSmallMedium = style(11, true)
    val h4 = style(18, true)
    val bodyLarge = style(16)
    val itemAmount = style(16, true)
    val buttonStyle = style(14, true)
    val buttonText = style(16, true)
    val headerTextStyle = style(16, true)
    val sectionTitle = style(18, true)
    val titleStyle = style(18, true)
    val jpT18Bold = style(18, true)
    val coinBalance = style(20, true)
    val h2 = style(20, true)

    /**
     * All five factories make the same constructor call. Each returns a new holder, and none is
     * cached.
     */
    companion object {
        fun from(density: Density) = DrasaviaDimens(density)
        fun fromDensity(density: Density) = DrasaviaDimens(density)
        fun forDensity(density: Density) = DrasaviaDimens(density)
        fun of(density: Density) = DrasaviaDimens(density)
        fun getDensityInstance(density: Density) = DrasaviaDimens(density)
    }
}
