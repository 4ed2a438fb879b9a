/*
 * Click handler that builds a deep link to chapter 1 of contentId, for example
 * "<prefix>://comic/42/chapter/1", and passes it to openScheme.
 */
package io.drasavia.ui.screens.popup.preview

import android.content.Context
import io.drasavia.core.StoreInfo
import io.drasavia.utils.openScheme

internal class OpenSchemeLambda(
    private val context: Context,
    private val contentId: Int
) : Function0<Unit> {
    override fun invoke() {
        context.openScheme("${StoreInfo.instance.prefixScheme}://comic/$contentId/chapter/1")
    }
}
