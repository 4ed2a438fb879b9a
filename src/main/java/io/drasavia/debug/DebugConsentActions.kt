/*
 * Performs one of four debug actions selected by kind when invoked as a no-argument function, so
 * an instance can serve directly as a dialog button callback. owner and value are cast to the type
 * each branch needs, so a mismatched pair throws ClassCastException.
 */
package io.drasavia.debug

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.GoogleMobileAdsConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ABTestトークン送信、コルーチン起動、Stateの切り替え、同意情報のリセットなどの処理を実行
 * @param owner 対象のオーナーオブジェクト（DebugActivity、コールバックなど）
 * @param value 対象の値（トークン文字列、CoroutineScope、Stateなど）
 * @param kind アクション種類（0: ABTestトークン送信, 1: 渡されたCoroutineScopeで処理を起動, 2: Stateを反転してコールバックに通知, その他: 広告同意情報のリセット）
 */
class DebugConsentActions(
    val kind: Int,
    val owner: Any,
    val value: Any
) : () -> Unit {
    /**
     * アクションを実行
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                (owner as DebugActivity).lifecycleScope.launch(Dispatchers.IO) {

                    sendABtestCoroutine(token = value as String)
                }
            }
            // Does nothing if baseContext is null; otherwise the toast coroutine runs in the scope
            // and dispatcher supplied by the caller.
            1 -> {
                (owner as DebugActivity).baseContext?.let {
                    (value as CoroutineScope).launch {

                        showFavoritesClearedToastCoroutine(it)
                    }
                }
            }
            2 -> {
                val state = value as MutableState<Boolean>
                // The state is flipped first, so the callback receives the new value: false
                // becomes true and the callback gets true.
                state.value = !state.value
                (owner as (Boolean) -> Unit)(state.value)
            }
            else -> {
                val activity = owner as DebugActivity
                val state = value as MutableState<Boolean>
                // If the consent reset throws, the hashed device id and the state are both left
                // unchanged.
                try {
                    GoogleMobileAdsConsentManager.getInstance(activity.applicationContext)
                        .consentResetForDebug()
                    AppPreference.appHashedDeviceId = ""
                    state.value = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
