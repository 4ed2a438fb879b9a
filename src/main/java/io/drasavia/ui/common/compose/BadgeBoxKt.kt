/*
 * Draws a short white text label on a colored background, sized to its text. A Box is clipped to
 * the caller's shape, filled with a color resource and padded, and it centers a single Text.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.PaddingValues
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * backgroundColorRes is a color resource id resolved through colorResource, not a color value. The
 * shape is only used for clipping, so the fill follows its corners.
 */
@Composable
fun BadgeBox(
    label: String,
    backgroundColorRes: Int,
    shape: RoundedCornerShape,
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier
) {
    // Clipping comes before background so the fill takes the rounded shape. Padding comes last, so
    // the space around the text stays inside the colored area.
    Box(
        modifier = modifier
            .wrapContentWidth()
            .clip(shape)
            .background(colorResource(id = backgroundColorRes))
            .padding(paddingValues),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = colorResource(id = R.color.white),
            style = DrasaviaTheme.typography.jpT11Regular,
            fontWeight = FontWeight.Medium
        )
    }
}
