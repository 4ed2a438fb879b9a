/*
 * Function object that stores each color it is invoked with into the held MutableState, so readers
 * of that state recompose.
 */
package io.drasavia.ui.screens.mylist.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

private class DesignBgColorSetter(
    private val designBgColor: MutableState<Color>
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        designBgColor.value = color
    }
}
