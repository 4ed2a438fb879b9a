package io.drasavia.debug.items

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 드롭다운 메뉴 아이템 컨텐츠 컴포저블
 *
 * 각 아이템을 DropdownMenuItem으로 렌더링하고 클릭 이벤트를 처리합니다.
 *
 * @param items 전체 아이템 리스트
 * @param expanded 드롭다운 표시 상태
 * @param selectedIndex 현재 선택된 인덱스 상태
 */
@Composable
fun ColumnScope.DropdownItemsContent(
    items: List<String>,
    expanded: MutableState<Boolean>,
    selectedIndex: MutableState<Int>,
) {
    // Each row stores its own list position, so the selected index always points into this same
    // list.
    items.forEachIndexed { index, item ->
        DropdownMenuItem(
            onClick = {
                selectedIndex.value = index
                expanded.value = false
            }
        ) {
            Text(text = item)
        }
    }
}
