/*
 * Renders one line of native ad text in the SDK's bundled font, with the text modifier built from
 * the caller's modifier and onClick.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.moloco.sdk.R
import org.slf4j.helpers.c

// Font Default
private val NativeAdFont = FontFamily(Font(R.font.sharp_sans_medium))

/**
 * An unspecified color or font size, or a null weight, lets Material Text take that value from the
 * current text style.
 */
@Composable
internal fun NativeAdText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    maxLines: Int = 1,
    weight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: (() -> Unit)?
) {
    // Text beyond maxLines (one by default) ends in an ellipsis, and letter spacing is fixed at
    // 0sp instead of the style's value.
    Text(
        modifier = c.a(modifier, onClick),
        text = text,
        color = color,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        fontSize = fontSize,
        fontWeight = weight,
        fontFamily = NativeAdFont,
        letterSpacing = 0.sp
    )
}
