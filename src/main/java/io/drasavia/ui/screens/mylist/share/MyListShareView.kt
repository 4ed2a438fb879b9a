package io.drasavia.ui.screens.mylist.share

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

@Composable
fun MyListShareDragHandle() {
    // Uses the stock Material 3 bottom sheet drag handle with default styling.
    BottomSheetDefaults.DragHandle()
}
