package app.theme

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import io.drasavia.R

/**
 * Center alignment is the base for every style built by Int.textStyle. Use toLeftAligned to
 * override it.
 */
val defaultTextStyle = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.Center,
)

/**
 * The resource is resolved through the current Context, so this can only be called from
 * composition.
 */
@Composable
fun TextStyle.color(@ColorRes color: Int): TextStyle {
    return this.copy(color = color.color)
}

fun TextStyle.toBold(): TextStyle {
    return this.copy(fontWeight = FontWeight.Bold)
}

/**
 * Reads the colour for the current configuration, for example night mode, through ContextCompat.
 */
val Int.color: Color
    @Composable
    get() = Color(ContextCompat.getColor(LocalContext.current, this))

fun TextStyle.toLeftAligned(): TextStyle {
    return this.copy(textAlign = TextAlign.Left)
}

// Sizes are divided by the font scale so the text ignores the system font size setting
val Int.textStyle: TextStyle
    /**
     * With fontScale 1.3, a value of 13 gives 10 sp. That renders at the same pixel size as 13 sp
     * at scale 1.0. Spacing is scaled the same way, as 0.5 divided by the scale.
     */
    @Composable
    get() {
        // The colour is always white. Callers that need another colour chain color() afterwards.
        val fontColor = R.color.white.color
        val fontSizeSP =
            (this / LocalDensity.current.fontScale).sp
        val letterSpacingSP = (0.5 / LocalDensity.current.fontScale).sp
        return defaultTextStyle.copy(
            color = fontColor,
            fontSize = fontSizeSP,
            letterSpacing = letterSpacingSP,
        )
    }

/**
 * The plain text style of the search field and its buttons: 16 at the current density, white,
 * centered (use toLeftAligned for the field itself).
 */
@Composable
fun getTextStyle(): TextStyle = 16.textStyle
