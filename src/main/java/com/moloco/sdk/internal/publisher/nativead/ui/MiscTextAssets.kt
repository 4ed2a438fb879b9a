/*
 * Presets for native ad text: each composable here calls NativeAdText with a fixed color, weight
 * and size, and passes modifier and onClick straight through. Titles are bold, sponsor text is
 * regular, and every one except SponsorLabel uses the shared gray TextColor. SponsorLabel alone
 * reads its text from a string resource and takes no click handler.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.moloco.sdk.R

// Colors
internal val TextColor = Color(0xFF505050)

// Font Weights
internal val BoldWeight = FontWeight.Bold
internal val RegularWeight = FontWeight.Normal

/**
 * Bold at 15sp, the largest size in this file; a null onClick is forwarded unchanged.
 */
@Composable
internal fun TitleSmall(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?
) {
    NativeAdText(
        modifier = modifier,
        text = text,
        color = TextColor,
        weight = BoldWeight,
        fontSize = 15.sp,
        onClick = onClick
    )
}

/**
 * Bold at 12sp, so it renders smaller than TitleSmall.
 */
@Composable
internal fun TitleMedium(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?
) {
    NativeAdText(
        modifier = modifier,
        text = text,
        color = TextColor,
        weight = BoldWeight,
        fontSize = 12.sp,
        onClick = onClick
    )
}

@Composable
internal fun SponsorTextSmall(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?
) {
    NativeAdText(
        modifier = modifier,
        text = text,
        color = TextColor,
        weight = RegularWeight,
        fontSize = 12.sp,
        onClick = onClick
    )
}

/**
 * Regular at 10sp, below SponsorTextSmall's 12sp.
 */
@Composable
internal fun SponsorTextMedium(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?
) {
    NativeAdText(
        modifier = modifier,
        text = text,
        color = TextColor,
        weight = RegularWeight,
        fontSize = 10.sp,
        onClick = onClick
    )
}

/**
 * Uses a lighter gray than TextColor at 8sp and always passes null for onClick, so its text comes
 * only from the string resource.
 */
@Composable
internal fun SponsorLabel(
    modifier: Modifier = Modifier
) {
    NativeAdText(
        modifier = modifier,
        text = stringResource(R.string.sponsor_label_text),
        color = Color(0xFF969696),
        weight = RegularWeight,
        fontSize = 8.sp,
        onClick = null
    )
}
