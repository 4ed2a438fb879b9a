package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Immutable lets Compose skip recomposition when the same instance is passed again. The named
 * styles have fixed defaults, and lineHeight is never below fontSize. The last ten role styles
 * have no default, so every construction must supply them. Prefixes like jp, en and sfProDisplay
 * only mark which set a style belongs to. None of them sets a fontFamily, so each one renders in
 * the default family unless a caller merges one in. Several pairs share identical values, such as
 * enT11Regular and jpT11Regular, yet they are separate fields. Changing one of a pair leaves the
 * other as it was.
 */
@Immutable
data class DrasaviaTypography(
    val jpT14Bold: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 21.sp,
    ),

    val jpT14Regular: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 21.sp,
    ),

    val enT11Regular: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp,
    ),

    val jpT20Bold: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
    ),

    val jpT17Bold: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
    ),

    val jpT18Bold: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
    ),

    val jpT16Regular: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
    ),

    val jpT16Medium: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
    ),

    val jpT16Bold: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
    ),

    val jpT24Bold: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
    ),

    val jpT11Regular: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp,
    ),

    val jpT10Regular: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp,
    ),

    val jpT8Bold: TextStyle = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 12.sp,
    ),

    val jpT10Bold: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 12.sp,
    ),

    val jpT13Normal: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
    ),

    val jpT13Medium: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
    ),

    val jpT12Regular: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
    ),

    val sfProDisplay32: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 32.sp,
    ),

    val sfProDisplay20: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp,
    ),
    val titleStyle: TextStyle,
    val textStyle: TextStyle,
    val groupTitleStyle: TextStyle,
    val rankingNumberStyle: TextStyle,
    val contentTitleStyle: TextStyle,
    val sectionTitleTextStyle: TextStyle,
    val buttonTextStyle: TextStyle,
    val limitLabelTextStyle: TextStyle,
    val infoContentTextStyle: TextStyle,
    val listDetailTitleTextStyle: TextStyle,
)
