package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared padding value for medium template content.
 */
val contentPadding = 19.dp

/**
 * @suppress
 * @param modifier [Modifier] to be applied to the component.
 * @param data [NativeTemplateData] object holding all native ad assets used by the layout.
 * @param content Template-specific content rendered inside the container.
 */
@Composable
internal fun NativeMedium(
    modifier: Modifier = Modifier,
    data: NativeTemplateData,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The sponsor label is shown only when a body text exists. The medium templates ignore the
    // header flag, so their content lays out the same whether or not the header row is drawn.
    NativeContainer(
        modifier = modifier,
        showIcon = data.body != null,
        onClick = data.onClick,
        onSecondaryClick = data.onSecondaryClick,
    ) { _ ->
        content()
    }
}
