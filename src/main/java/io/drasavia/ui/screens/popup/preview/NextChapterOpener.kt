/*
 * Click handler that opens the next chapter through the app's URI scheme, e.g. contentId 12 with
 * next chapter id 341 gives <prefix>://comic/12/chapter/341.
 */
package io.drasavia.ui.screens.popup.preview

import android.content.Context
import io.drasavia.core.StoreInfo
import io.drasavia.model.item.SubChapterItem
import io.drasavia.utils.openScheme

internal class NextChapterOpener(
    private val context: Context,
    private val contentId: Int,
    private val nextChapter: SubChapterItem
) : () -> Unit {

    override fun invoke() {
        context.openScheme(
            "${StoreInfo.instance.prefixScheme}://comic/${contentId}/chapter/${nextChapter.id}"
        )
    }
}
