/*
 * Restores a window's soft-input mode on dispose by writing back the originalMode value captured
 * at construction.
 */
package io.drasavia.ui.screens.mylist.comment

import android.view.Window

import androidx.compose.runtime.DisposableEffectResult

internal class MyListCommentSoftInputRestorer(
    private val window: Window,
    private val originalMode: Int
) : DisposableEffectResult {
    override fun dispose() {
        window.setSoftInputMode(originalMode)
    }
}
