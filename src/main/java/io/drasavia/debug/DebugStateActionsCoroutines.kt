/*
 * Suspend helpers launched from the debug action classes; each runs on the dispatcher of the scope
 * that launches it.
 */
package io.drasavia.debug

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal suspend fun setStateTrueCoroutine(state: MutableState<Boolean>) {
    // Writes only when the state is false, so a state that is already true is not reassigned.
    if (state.value.not()) {
        state.value = true
    }
}

internal suspend fun showFavoritesClearedToastCoroutine(context: Context) {
    try {
        Toast.makeText(context, "Favorites cleared.", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

internal suspend fun sendABtestCoroutine(
    token: String
) {
}
