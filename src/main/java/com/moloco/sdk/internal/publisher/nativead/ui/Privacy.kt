/*
 * Draws the privacy icon at a fixed size in the drawable's own colors.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.moloco.sdk.R
import org.slf4j.helpers.c

@Composable
internal fun Privacy(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // requiredSize keeps the icon at 20dp by 20dp even when parent constraints differ; "privacy"
    // is the text accessibility services announce.
    Icon(
        modifier = c.a(
            modifier.requiredSize(20.dp),
            onClick
        ),
        painter = painterResource(id = R.drawable.privacy),
        contentDescription = "privacy",
        tint = Color.Unspecified // don't recolor
    )
}
