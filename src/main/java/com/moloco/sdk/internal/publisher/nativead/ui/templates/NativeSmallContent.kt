/*
 * Builds the body of a small native ad as one horizontal row. The icon sits on the left, followed
 * by a column with the title above a second row. That row pairs optional sponsor text and rating
 * on the left with a call-to-action button on the right. All text, images and click handlers come
 * from the NativeTemplateData held by the class. The composable is an extension on the caller's
 * ColumnScope, so it can only be called inside a Column.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.ctaSmall
import com.moloco.sdk.internal.publisher.nativead.ui.iconImageSmall
import com.moloco.sdk.internal.publisher.nativead.ui.ratingSmall
import com.moloco.sdk.internal.publisher.nativead.ui.sponsorTextSmall
import com.moloco.sdk.internal.publisher.nativead.ui.titleSmall

internal class NativeSmallContent(private val model: NativeTemplateData) {
    @Composable
    fun ColumnScope.invoke(isDismissAvailable: Boolean) {
        // When a dismiss control is available the top padding drops to zero; otherwise it equals
        // the small icon size. The bottom padding is always the icon size, and the horizontal
        // padding uses NativeMedium's content padding.
        Row(
            modifier = Modifier.padding(
                start = NativeMedium.contentPadding,
                end = NativeMedium.contentPadding,
                top = if (isDismissAvailable) 0.dp else NativeSmall.iconSize,
                bottom = NativeSmall.iconSize,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            iconImageSmall(url = model.icon.url, onClick = model.icon.onClick)
            Column(
                modifier = Modifier.padding(start = NativeSmall.spacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                titleSmall(text = model.title.text, onClick = model.title.onClick)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives this text column whatever width is left after the CTA is
                    // measured, which keeps the button at the row's end.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The description and rating are drawn only when their models are
                        // non-null. If both are null, the column stays empty but still fills its
                        // width.
                        model.description?.let { sponsorTextSmall(text = it.text, onClick = it.onClick) }
                        // The rating is converted with toInt() before display and shown against a
                        // fixed five-star scale.
                        model.rating?.let { ratingSmall(rating = it.rating.toInt(), onClick = it.onClick, starCount = 5) }
                    }
                    ctaSmall(
                        modifier = Modifier.padding(start = NativeSmall.spacing),
                        text = model.cta.text,
                        onClick = model.cta.onClick,
                    )
                }
            }
        }
    }
}
