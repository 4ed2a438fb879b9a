/*
 * Shows two hour pickers and a run button in one row. Each picker is a button labelled with its
 * current hour that opens a dropdown of 00 to 23, and picking an entry stores that entry's index
 * and closes the menu. The run button hands the row scope, the hour list and both index states to
 * sendTestNotification.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.DrasaviaSpacer
import io.drasavia.utils.compose.dp

/**
 * 알림 테스트 설정 컴포저블
 *
 * 시작 시간과 끝 시간을 선택하는 두 개의 드롭다운과 실행 버튼을 표시합니다.
 */
@Composable
fun NotificationTestSetting() {
    // This is the open flag for the start-hour menu. The button sets it, and both dismissal and
    // any item click in DropdownItemsContent clear it.
    val showDropDown1 = remember { mutableStateOf(false) }

    val showDropDown2 = remember { mutableStateOf(false) }

    // Index i holds the two-digit hour i, so a selected index of 7 reads back as "07". The list is
    // rebuilt on each recomposition, but its content never changes.
    val dropdownItems = listOf(
        "00", "01", "02", "03",
        "04", "05", "06", "07",
        "08", "09", "10", "11",
        "12", "13", "14", "15",
        "16", "17", "18", "19",
        "20", "21", "22", "23",
    )
    // The start and end indexes begin at 0, shown as "00". They must stay within 0..23 because
    // SelectedItemLabel indexes the list directly.
    val selectedItemIndex = remember { mutableStateOf(0) }

    val selectedItemIndex2 = remember { mutableStateOf(0) }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Box wraps the button and its menu, so the DropdownMenu is placed against this picker
        // rather than against the whole row.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Button(onClick = { showDropDown1.value = true }) {
                SelectedItemLabel(dropdownItems, selectedItemIndex)
            }
            DropdownMenu(
                expanded = showDropDown1.value,
                onDismissRequest = { showDropDown1.value = false }
            ) {
                // Clicking "07" here sets selectedItemIndex to 7 and hides the menu, so the button
                // above recomposes with the label "07".
                DropdownItemsContent(
                    items = dropdownItems,
                    expanded = showDropDown1,
                    selectedIndex = selectedItemIndex
                )
            }
        }
        Text(
            text = " 〜 ",
            color = colorResource(id = R.color.gray_100),
            fontSize = dp(relateDp = 14)
        )
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Button(onClick = { showDropDown2.value = true }) {
                SelectedItemLabel(dropdownItems, selectedItemIndex2)
            }
            DropdownMenu(
                expanded = showDropDown2.value,
                onDismissRequest = { showDropDown2.value = false },
            ) {
                DropdownItemsContent(
                    items = dropdownItems,
                    expanded = showDropDown2,
                    selectedIndex = selectedItemIndex2
                )
            }
        }
        DrasaviaSpacer.horizontal(10)()
        // With fillMaxWidth, this button takes whatever width the pickers and the 10-unit spacer
        // leave in the row.
        Button(
            onClick = {
                sendTestNotification(
                    this@Row,
                    dropdownItems,
                    selectedItemIndex,
                    selectedItemIndex2,
                )
            },
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = 20.dp,
                top = 12.dp,
                end = 20.dp,
                bottom = 12.dp
            ),
            content = ContentActivityHandler.buttonContent,
        )
    }
}
