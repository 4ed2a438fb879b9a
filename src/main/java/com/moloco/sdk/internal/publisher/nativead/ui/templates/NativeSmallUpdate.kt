/*
 * Stores a modifier and a data model so that calling the instance renders them through
 * NativeSmall.render.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class NativeSmallUpdate(
    private val modifier: Modifier,
    private val model: NativeTemplateData,
) {
    @Composable
    operator fun invoke() {
        NativeSmall.render(
            modifier = modifier,
            model = model,
        )
    }
}
