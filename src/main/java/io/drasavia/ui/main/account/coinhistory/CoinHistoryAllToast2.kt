/*
 * Suspend action that passes its fixed text to the showToast extension on whatever scope invokes
 * it.
 */
package io.drasavia.ui.main.account.coinhistory

import io.drasavia.library.extensions.showToast
import kotlinx.coroutines.CoroutineScope

internal class CoinHistoryAllToast2(
    private val text: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.showToast(text)
    }
}
