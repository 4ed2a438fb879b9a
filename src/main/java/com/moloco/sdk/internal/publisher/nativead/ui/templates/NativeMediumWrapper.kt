/*
 * Bundles a modifier, template data and a column content lambda, and when invoked passes all three
 * to NativeMedium.render to draw the medium template.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class NativeMediumWrapper(
    private val modifier: Modifier,
    private val state: NativeTemplateData,
    private val content: @Composable (ColumnScope.() -> Unit)
) {

    @Composable
    operator fun invoke() = NativeMedium.render(modifier, state, content)
}
