/*
 * Click handler that opens the app's own chapter URI, e.g. contentId 12 and lastChapterId 340 give
 * <prefix>://comic/12/chapter/340.
 */
package io.drasavia.ui.screens.popup.preview

import android.content.Context
import io.drasavia.core.StoreInfo
import io.drasavia.utils.openScheme

internal class LastChapterOpener(
    private val context: Context,
    private val contentId: Int,
    private val lastChapterId: Int
) : () -> Unit {

    override fun invoke() {
        context.openScheme(
            "${StoreInfo.instance.prefixScheme}://comic/${contentId}/chapter/${lastChapterId}"
        )
    }
}
