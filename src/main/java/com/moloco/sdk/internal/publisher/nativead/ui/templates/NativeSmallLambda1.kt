package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Template rendered with fixed sample data and no-op callbacks.
val NativeSmallLambda1: @Composable () -> Unit = {
    NativeSmall(
            modifier = Modifier.size(width = 320.dp, height = 100.dp),
            data = NativeTemplateBaseData(
            title = NativeTemplateBaseData.TextField(
                text = "Sample App Title",
                onClick = {},
            ),
            sponsored = NativeTemplateBaseData.TextField(
                text = "Example Studio",
                onClick = {},
            ),
            icon = NativeTemplateBaseData.Image(
                uri = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                onClick = {},
            ),
            rating = NativeTemplateBaseData.Rating(
                stars = 4,
                outOf = 5,
                onClick = {},
            ),
            cta = NativeTemplateBaseData.CTA(
                text = "Download Now",
                onClick = {},
            ),
            privacyOnClick = {

            },
            mainLinkOnClick = { },
        ),
    )
}
