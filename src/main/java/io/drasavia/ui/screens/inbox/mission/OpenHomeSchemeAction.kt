/*
 * Opens the URI built from StoreInfo's prefixScheme followed by "://home" via openScheme, using
 * the Context given at construction.
 */
package io.drasavia.ui.screens.inbox.mission

import android.content.Context
import io.drasavia.core.StoreInfo
import io.drasavia.utils.openScheme

class OpenHomeSchemeAction(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        openScheme(
            context,
            "${StoreInfo.instance.prefixScheme}://home"
        )
    }

}
