/*
 * Builds a composable that renders NativeMedium at 300 by 250 dp with fixed sample content. The
 * base data holds one image plus title, developer, rating and call-to-action. The media area is
 * passed as an empty composable slot, so this lambda supplies no content for it.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each field object and the base data itself take an empty trailing lambda, and onAdViewEvent is
 * empty, so events they raise go nowhere.
 */
private val NativeMediumLambda2: @Composable () -> Unit = {
        NativeMedium(
            modifier = Modifier.size(300.dp, 250.dp),
            data =
            NativeTemplateBaseData(
                    image =
                    NativeTemplateBaseData.Image(
                        url =
                        "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                    ) {},
                    title =
                    NativeTemplateBaseData.TextField(value = "Bubble Pop! Puzzle Game Legend") {},
                    developer =
                    NativeTemplateBaseData.TextField(value = "Sample Games Studio") {},
                    rating =
                    NativeTemplateBaseData.Rating(rating = 4, instructions = 5) {},
                    cta =
                    NativeTemplateBaseData.CTA(value = "Download Now") {},
                    onAdViewEvent = {},
                ) {},
            mediaView = {},
        )
}
