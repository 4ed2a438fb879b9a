/*
 * Shows a tappable row that lists the title of each notification banner beside a bell icon and
 * ends with a right arrow. Tapping anywhere on the row sets a remembered flag. The recomposition
 * that follows then adds a dialog holding the full notification list. The dialog's close callback
 * clears the same flag. That flag is the only shared state, so the row and the dialog never call
 * each other.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import io.drasavia.R
import io.drasavia.model.item.BannerItem
import io.drasavia.utils.compose.spaceConfig
import kotlinx.collections.immutable.toPersistentList
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme

@Composable
fun NotificationContent(notificationList: List<BannerItem>) {
    // Kept with remember, so it survives recomposition but is not saved across configuration
    // changes; it starts false, so no dialog shows at first.
    val showPopup = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                showPopup.value = true
            }
            .padding(
                horizontal = spaceConfig(16.dp, 24.dp),
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Weight 1 gives the column all the width left after the arrow, so long titles are cut
        // with an ellipsis instead of pushing the arrow out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(spaceConfig(4.dp, 6.dp)),
            horizontalAlignment = Alignment.Start
        ) {
            // Items whose title is null get no row here, yet they still reach the dialog, since it
            // receives the whole list.
            notificationList.forEach { mFavItem ->
                mFavItem.title?.let {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_noti_bell_x24),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = AppTheme.colors.text
                        )

                        Text(
                            text = it,
                            color = AppTheme.colors.text,
                            style = AppTheme.typography.body,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false
                        )
                    }
                }
            }
        }

        // AppTheme and ComicoTheme alias the same theme import, so this reads the same colour set
        // as the bell icon, but uses its iconTint entry.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_x16),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ComicoTheme.colors.iconTint
        )
    }

    // Read here, so a flag change recomposes this function and adds or removes the dialog.
    if (showPopup.value) {
        DialogWithCloseButton(
            "作品に関するお知らせ",
            notificationList.toPersistentList(),
            false,
            onClose = { showPopup.value = false }
        )
    }
}

@Preview
@Composable
internal fun NotificationContentPreview() {
    ComicoTheme(false) {
        // An empty list draws no title rows, leaving only the arrow in the clickable row.
        NotificationContent(notificationList = emptyList())
    }
}
