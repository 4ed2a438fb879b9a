/*
 * Renders the compact native template through the shared container, showing the sponsor label only
 * when body text exists.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val iconSize = 18.dp
val spacing = 10.dp

/**
 * @suppress
 */
@Composable
internal fun NativeSmall(
    modifier: Modifier = Modifier,
    data: NativeTemplateData,
) {
    NativeContainer(
        modifier = modifier,
        showIcon = data.body != null,
        onClick = data.onTap,
        onSecondaryClick = data.onDismiss,
    ) {
        // Hands the container's header-drawn flag on to the small content.
        with(NativeSmallContent(data)) { invoke(it) }
    }
}
