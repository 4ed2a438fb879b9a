/*
 * Builds a composable that renders NativeMediumImage at a fixed 300 by 250 dp size with hard-coded
 * sample content: a main image, an icon, title and developer text, a rating and a call-to-action
 * label. Every field object gets an empty trailing lambda, and onAdViewEvent and onClick are empty
 * too, so any event passed through them goes nowhere.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.CTA
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Image
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Rating
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.TextField

/**
 * Being a composable lambda, it can only run inside a composition. Its modifier fixes the layout
 * at 300 by 250 dp whatever the data holds.
 */
private val NativeMediumImageLambda1: @Composable () -> Unit = {
        NativeMediumImage(
            modifier = Modifier.size(300.dp, 250.dp),
            data =
            NativeMediumImageData(
                image =
                Image(
                    url =
                    "https://cdn.pixabay.com/photo/2018/04/22/12/27/butterfly-3340921_1280.png",
                ) {},
                icon =
                Image(
                    url =
                    "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                ) {},
                title =
                TextField(value = "Bubble Pop! Puzzle Game Legend") {},
                developer =
                TextField(value = "Sample Games Studio") {},
                rating =
                Rating(rating = 4, instructions = 5) {},
                cta =
                CTA(value = "Download Now") {},
                onAdViewEvent = {},
                onClick = {},
            ),
        )
}
