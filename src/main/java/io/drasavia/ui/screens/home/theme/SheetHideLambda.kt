package io.drasavia.ui.screens.home.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * 테마 필터 바텀시트를 닫을 때 실행되는 코루틴 본문 (`sheetState.hide()`).
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheetLambda(sheetState: SheetState) {
    // Suspends until the hide animation ends, so call it from a coroutine.
    sheetState.hide()
}
