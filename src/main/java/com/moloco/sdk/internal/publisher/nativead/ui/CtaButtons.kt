/*
 * Renders the native ad's call-to-action button in two preset sizes, both delegating to ctaButton.
 * ctaSmall fixes a 94 by 30 dp box with 3 dp rounded corners and 10 sp text. ctaMedium spans the
 * full width at 33 dp tall with square corners and 12 sp text. Each wrapper appends its sizing to
 * the caller's modifier, so sizing the caller already set still comes first in the chain.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.moloco.sdk.internal.UiColors

@Composable
internal fun ctaSmall(onClick : () -> Unit, modifier : Modifier = Modifier, text : String) =
    ctaButton(text = text, onClick = onClick, modifier = modifier.size(width = 94.dp, height = 30.dp), shape = RoundedCornerShape(3.dp), color = 10.sp)

@Composable
internal fun ctaMedium(onClick : () -> Unit, modifier : Modifier = Modifier, text : String) =
    ctaButton(text = text, onClick = onClick, modifier = modifier.fillMaxWidth().height(33.dp), shape = RectangleShape, color = 12.sp)

@Composable
private fun ctaButton(
    modifier: Modifier = Modifier,
    shape: Shape,
    color: TextUnit,
    text: String,
    onClick: () -> Unit
) {
    // Both sizes share the accent background, white content and 10 dp horizontal padding, so the
    // small button leaves 74 dp of its 94 dp width for the label.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.textButtonColors(UiColors.accent, Color.White),
        contentPadding = PaddingValues(horizontal = 10.dp),
    ) {
        // The color parameter carries the font size (10 or 12 sp), and maxLines = 1 keeps a long
        // label from wrapping.
        NativeAdText(text = text, maxLines = 1, fontWeight = FontWeight.W600, fontSize = color, textAlign = null)
    }
}
