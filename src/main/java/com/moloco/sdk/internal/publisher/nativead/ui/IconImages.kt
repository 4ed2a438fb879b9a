/*
 * Shows a native ad icon loaded asynchronously from a URI with Coil, either as a 64 dp square with
 * 7 dp corners or a 42 dp square with 5 dp corners. Both sizes append their size to the caller's
 * modifier and delegate to iconImage, which clips to the shape and crops the image to fill it.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
internal fun iconImageSmall(onClick : (() -> Unit)?, modifier : Modifier = Modifier, imageUri : String) =
    iconImage(imageUri = imageUri, onClick = onClick, modifier = modifier.size(64.dp), shape = RoundedCornerShape(7.dp))

@Composable
internal fun iconImageMedium(onClick : (() -> Unit)?, modifier : Modifier = Modifier, imageUri : String) =
    iconImage(imageUri = imageUri, onClick = onClick, modifier = modifier.size(42.dp), shape = RoundedCornerShape(5.dp))

@Composable
private fun iconImage(modifier : Modifier = Modifier, imageUri : String, shape: RoundedCornerShape, onClick : (() -> Unit)?) {
    // The clip comes first on the modifier passed along here, and onClick may be null.
    val modifier : Modifier = org.slf4j.helpers.c.a(modifier.clip(shape), onClick)

    AsyncImage(
        model = imageUri,
        contentDescription = "ad icon",
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
