/*
 * Lays out the debug account list for a dialog, choosing the layout by mode. Mode 0 wraps the list
 * in a padded box that fills the screen and holds an elevated card. Any other mode draws the list
 * bare, with no box or card.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasavia.debug.DebugActivity

@Composable
internal fun AccountListDialogContent(
    activity: DebugActivity,
    mode: Int
) = when (mode) {
    // In mode 0 the card fills the width but takes only the height the list needs, pinned to the
    // top start corner of the padded box.
    0 -> {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                elevation = 8.dp
            ) {
                // Show the account list
                DebugAccountManagerUi.debugAccountListView(activity)
            }
        }
    }

    else -> {
        // Show the account list
        DebugAccountManagerUi.debugAccountListView(activity)
    }
}
