package io.drasavia.iap.provider

import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.utils.getContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tells the buyer, on the main thread, that the coin purchase went through.
 */
suspend fun ShowPurchaseToast() {
    withContext(Dispatchers.Main) {
        // When getContext() returns null, no toast is shown and nothing fails.
        null.getContext()?.showToast(R.string.purchase_completed)
    }
}
