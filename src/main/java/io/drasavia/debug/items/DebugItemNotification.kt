/*
 * Debug control for testing night-time notification behaviour: two dropdowns pick a start hour and
 * an end hour, and a button stores them in StoreInfo and then sends a test local notification.
 * Both dropdowns share one list of hour labels, and each keeps its own open flag and selected
 * index in remembered state. The button reads both indices only when it is tapped. Which toast
 * appears depends on isNightTimeInRange, which is called after the new times are stored.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasavia.utils.compose.dp
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.showToast
import io.drasavia.notification.LocalPushReceive
import io.drasavia.ui.compose.spacer
import io.drasavia.utils.isNightTimeInRange
import jp.drasavia.R

@Preview
@Composable
fun NotificationTestSetting() {
    var expanded by remember { mutableStateOf(false) }
    var endExpanded by remember { mutableStateOf(false) }
    // Hour labels are padded to two digits, so 7 becomes "07" and 15 stays "15". Each list index
    // therefore equals its hour.
    val suggestions = (0..23).map { if (it >= 10) "$it" else "0$it" }
    // Both selections start at index 0, so the range shows "00" to "00" until the user changes it.
    var selectedIndex by remember { mutableStateOf(0) }
    var selectedEndIndex by remember { mutableStateOf(0) }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box {
            // The click toggles the flag, so a second tap on the button closes an open menu.
            Button(onClick = { expanded = !expanded }) {
                Text(suggestions[selectedIndex])
                Icon(Icons.Filled.ArrowDropDown, null)
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Choosing an item stores its index and closes the menu in the same click.
                suggestions.forEachIndexed { index, name ->
                    DropdownMenuItem(onClick = {
                        selectedIndex = index
                        expanded = false
                    }) {
                        Text(name)
                    }
                }
            }
        }
        Text(
            " 〜 ",
            color = colorResource(R.color.gray010),
            fontSize = 14.dp()
        )
        Box {
            Button(onClick = { endExpanded = !endExpanded }) {
                Text(suggestions[selectedEndIndex])
                Icon(Icons.Filled.ArrowDropDown, null)
            }
            DropdownMenu(
                expanded = endExpanded,
                onDismissRequest = { endExpanded = false }
            ) {
                suggestions.forEachIndexed { index, name ->
                    DropdownMenuItem(onClick = {
                        selectedEndIndex = index
                        endExpanded = false
                    }) {
                        Text(name)
                    }
                }
            }
        }
        // spacer(10) returns a composable, which is called immediately to emit the gap.
        spacer(10)()
        Button(
            onClick = {
                StoreInfo.instance.nightStartTime = "T${suggestions[selectedIndex]}:00:00"
                StoreInfo.instance.nightEndTime = "T${suggestions[selectedEndIndex]}:00:00"
                if (isNightTimeInRange()) {
                    showToast("夜間通知音の無効化")
                } else {
                    showToast("夜間通知音の有効化")
                }
                LocalPushReceive().sendNotification(2, "[TEST]PUSH通知の夜間通知音の無効化の対応", 0L)
            },
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = 20.dp,
                top = 12.dp,
                end = 20.dp,
                bottom = 12.dp
            )
        ) { }
    }
}
