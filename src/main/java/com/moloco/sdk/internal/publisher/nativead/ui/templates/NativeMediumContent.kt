/*
 * Lays out the body of the medium native ad inside a column. First comes a padded row with the
 * icon beside a stack of the title, an optional description and an optional rating. Below that
 * come the caller's content and then the call-to-action button. Every value is read from the
 * NativeTemplateData given at construction.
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
import com.moloco.sdk.internal.publisher.nativead.ui.NativeCallToAction
import com.moloco.sdk.internal.publisher.nativead.ui.NativeDescription
import com.moloco.sdk.internal.publisher.nativead.ui.NativeIcon
import com.moloco.sdk.internal.publisher.nativead.ui.NativeRating
import com.moloco.sdk.internal.publisher.nativead.ui.NativeTitle

internal class NativeMediumContent(
    private val content: @Composable (ColumnScope.() -> Unit),
    private val state: NativeTemplateData
) {

    /**
     * Because this is an operator extension on ColumnScope, it must be called from inside a
     * Column. showIcon only sets the row's top padding, 0.dp when true and 16.dp when false; the
     * icon is drawn either way.
     */
    @Composable
    operator fun ColumnScope.invoke(showIcon: Boolean) {
        Row(
            modifier = Modifier.padding(
                start = NativeMedium.contentPadding,
                top = if (showIcon) 0.dp else 16.dp,
                end = NativeMedium.contentPadding
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            NativeIcon(listener = state.icon.listener, uri = state.icon.uri)

            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NativeTitle(listener = state.title.action, text = state.title.text)
                // body and details are optional, and when either is null its composable is left
                // out of the column.
                state.body?.let {
                    NativeDescription(listener = it.action, text = it.text)
                }
                state.details?.let {
                    // The rating value is converted with toInt and drawn against a fixed scale of
                    // five stars.
                    NativeRating(
                        rating = it.data.toInt(),
                        listener = it.listener,
                        starCount = 5
                    )
                }
            }
        }

        // The content lambda runs with this same ColumnScope as its receiver, so it lands between
        // the header row and the button.
        content.invoke(this)

        NativeCallToAction(onClick = state.button.onClick, text = state.button.text)
    }
}
