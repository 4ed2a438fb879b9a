/*
 * Returns a value chosen by kind: kinds 0 to 2 return Unit, 3 returns a new Compose mutable state
 * holding an empty string, 4 to 6 return the result of a helper call, and any higher kind returns
 * RetrofitClient.defaultUserAgent.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.runtime.mutableStateOf
import io.drasavia.analysis.RetrofitClient
import io.drasavia.utils.disableWifiOnly
import kotlinx.coroutines.channels.ProduceKt
import kotlinx.coroutines.debug.internal.DebugProbesImpl

class PreviewInitializers(
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> mutableStateOf("")
        4 -> disableWifiOnly()
        5 -> ProduceKt.a()
        6 -> DebugProbesImpl.a()
        else -> RetrofitClient.defaultUserAgent
    }
}
