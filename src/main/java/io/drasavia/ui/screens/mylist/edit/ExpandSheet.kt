/*
 * Suspends to expand the bottom sheet only when it is not already expanded; otherwise it returns
 * at once.
 */
package io.drasavia.ui.screens.mylist.edit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun expandSheet(sheetState: SheetState) {
    if (sheetState.currentValue != SheetValue.Expanded) {
        sheetState.expand()
    }
}
