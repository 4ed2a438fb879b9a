package io.drasavia.debug.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 선택된 아이템 라벨 컴포저블
 *
 * 버튼 안에 표시될 선택된 값과 드롭다운 아이콘을 표시합니다.
 *
 * @param items 전체 아이템 리스트
 * @param selectedIndex 현재 선택된 인덱스 상태
 */
@Composable
fun RowScope.SelectedItemLabel(items: List<String>, selectedIndex: MutableState<Int>) {
    // Throws if the index is outside the list, so callers must keep the selected index within the
    // list's bounds; an empty list always fails here.
    val selectedItem = items[selectedIndex.value]
    
    Text(
        text = selectedItem
    )
    
    // Decorative arrow only, so it carries no content description for accessibility.
    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
}
