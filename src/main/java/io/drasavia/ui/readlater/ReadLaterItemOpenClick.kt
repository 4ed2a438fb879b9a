/*
 * Opens a read-later item by starting ContentActivity from the given context, passing the item's
 * content type, id and color as intent extras.
 */
package io.drasavia.ui.readlater

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.ui.comic.ContentActivity

/** [ReadLaterScreen] 의 아이템 열기 액션. */
internal class ReadLaterItemOpenClick(private val context: Context) : (ReadLaterItem) -> Unit {
    override fun invoke(item: ReadLaterItem) {
        val pairs = arrayOf(
            "contentType" to item.contentType,
            "contentId" to item.contentId,
            "contentColor" to item.contentColor,
        )
        val intent = Intent(context, ContentActivity::class.java)
        // bundleOf throws IllegalArgumentException for any value type a Bundle cannot hold.
        intent.putExtras(bundleOf(*pairs))
        context.startActivity(intent, null)
    }
}
