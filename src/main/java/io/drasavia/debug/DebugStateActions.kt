/*
 * Invoked as a no-argument function, it either raises the given Boolean state to true from a
 * background coroutine or sets it to false directly; every kind other than 0 clears it.
 */
package io.drasavia.debug

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 対象のStateを扱うアクション
 * @param kind アクションの種類（0: バックグラウンドでコルーチンを起動, 1・その他: Stateをfalseにする）
 * @param state 対象のState<Boolean>
 */
class DebugStateActions(val kind: Int, val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                try {
                    // Each invocation creates a fresh scope on the Default dispatcher with its own
                    // Job, not tied to any lifecycle.
                    CoroutineScope(Dispatchers.Default + Job()).launch {

                        setStateTrueCoroutine(state)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                state.value = false
            }
            else -> {
                state.value = false
            }
        }
    }
}
