/*
 * ViewModel holding a visibility flag that starts true. The public property is the same
 * MutableState, so callers can both read and change it.
 */
package io.drasavia.ui.player.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

@Suppress("PrivatePropertyName")
class VideoMuteState: ViewModel() {
    private val _visibleState = mutableStateOf(true)
    val visibleState: MutableState<Boolean> = this._visibleState
}
