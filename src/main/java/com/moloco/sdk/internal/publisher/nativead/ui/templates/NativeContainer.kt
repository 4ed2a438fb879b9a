/*
 * Lays out the shared shell of the native ad templates: a white column whose width matches its
 * widest child's intrinsic width, with an optional 20dp header row above the template content. The
 * header holds a sponsor label at the start and a privacy control at the end. The content lambda
 * is told whether that header was drawn, so each template can adjust its own layout.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.Privacy
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorLabel

// Background colour of every native template container.
internal val background: Color = Color.White

/**
 * @suppress
 * Container used by both [NativeSmall] and [NativeMedium].
 * Handles background, row layout, setting height of the row,
 * sponsor label, privacy, and other common behavior.
 */
@Composable
internal fun NativeContainer(
    modifier: Modifier = Modifier,
    showIcon: Boolean,
    onClick: (() -> Unit)?,
    onSecondaryClick: (() -> Unit)?,
    content: @Composable ColumnScope.(Boolean) -> Unit,
) {
    // The header row appears if either of its children would, so showIcon false with a non-null
    // onClick still gives a row holding only the privacy control.
    val showRow = showIcon || onClick != null
    Column(
        modifier = org.slf4j.helpers.c.a(
            modifier.background(background),
            onSecondaryClick,
        ).width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showRow) {
            Row(
                modifier = Modifier.height(20.dp),
                verticalAlignment = Alignment.Top,
            ) {
                if (showIcon) {
                    SponsorLabel(
                        Modifier.padding(
                            start = 1.dp,
                            top = 1.dp,
                        ),
                        0,
                    )
                }
                if (onClick != null) {
                    // The weight-1 spacer takes all free width, pushing the privacy control to the
                    // right edge even when no sponsor label is drawn.
                    Spacer(Modifier.weight(1f))
                    Privacy(onClick = onClick)
                }
            }
        }
        // Runs after the header, so template content always sits below it.
        content(showRow)
    }
}
