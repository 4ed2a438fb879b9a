/*
 * Draws a rating as a row of star icons and sends taps on the whole row to onClick. The first
 * stars get the fill tint and the rest get the non-fill tint. RatingMedium and RatingSmall only
 * set a row height before passing everything to Rating, and Star draws one tinted drawable.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
internal fun Rating(
    modifier: Modifier = Modifier,
    stars: Int,
    outOf: Int,
    onClick: () -> Unit,
) {
    val clickableModifier = modifier
        .clickable(onClick)

    Row(
        modifier = clickableModifier,
        horizontalArrangement = Arrangement.Start
    ) {
        // Draws outOf stars: for example, stars=3 and outOf=5 gives three filled and then two
        // unfilled, with four 1dp gaps. If outOf is zero or less, nothing is drawn, and a stars
        // value above outOf fills every star.
        for (i in 1..outOf) {
            Star(fill = (i <= stars))
            // Skipping the gap after the last star keeps the row from ending in spacing.
            if (i != outOf) {
                Spacer(modifier = Modifier.width(1.dp))
            }
        }
    }
}

private val StarFillColor = Color(0xFFFFC700)
private val StarNonFillColor = Color(0xFFD9D9D9)

@Composable
private fun Star(modifier: Modifier = Modifier, fill: Boolean) {
    Icon(
        painter = painterResource(com.moloco.sdk.R.drawable.moloco_star),
        contentDescription = "rating star",
        modifier = modifier,
        tint = run { if (fill) StarFillColor else StarNonFillColor },
    )
}

@Preview
@Composable
private fun StarPreview() {
    MaterialTheme {
    }
}

@Composable
internal fun SpacerS() { Spacer(modifier = Modifier.height(80.dp)) }

@Composable
fun RatingMedium(modifier: Modifier = Modifier, stars: Int, outOf: Int, onClick: () -> Unit) {
    // The only difference from RatingSmall is the row height: 12dp here and 15dp there.
    Rating(modifier = modifier.height(12.dp), stars = stars, outOf = outOf, onClick = onClick)
}

@Composable
fun RatingSmall(modifier: Modifier = Modifier, stars: Int, outOf: Int, onClick: () -> Unit) {
    Rating(modifier = modifier.height(15.dp), stars = stars, outOf = outOf, onClick = onClick)
}
