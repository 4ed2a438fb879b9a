/*
 * Function object that writes each color passed to it into the held MutableState, replacing the
 * previous value.
 */
package io.drasavia.ui.screens.mylist.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

private class SheetDesignBgColorSetter(
    private val designBgColor: MutableState<Color>
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        designBgColor.value = color
    }
}
