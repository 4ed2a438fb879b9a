/*
 * Sets the shared preview flag to true, marking the content shown.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.runtime.MutableState

fun markComicPreviewContentShown(
    showContent: MutableState<Boolean>
) {
    showContent.value = true
}
