/*
 * Draws the main image of the medium native ad with Coil's AsyncImage, loading it from the model's
 * URI and fitting it inside the space the column gives it.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

internal class NativeMediumImageContent(private val model: NativeMediumImageData) {

    @Composable
    fun ColumnScope.invoke() {
        // weight(1f) needs the ColumnScope receiver and gives the image the column's remaining
        // height. The padded modifier and the image listener are then passed to
        // org.slf4j.helpers.c.a, and its result is used as the modifier.
        AsyncImage(
            model = model.mainImage.uri,
            contentDescription = "main image",
            contentScale = ContentScale.Fit,
            modifier = org.slf4j.helpers.c.a(
                Modifier
                    .padding(horizontal = NativeMedium.contentPadding, vertical = 11.dp)
                    .weight(1f)
                    .fillMaxWidth(),
                model.mainImage.listener
            )
        )
    }
}
