/*
 * Turns a banner dismissal into a no-argument action that logs a click event and then reports back
 * through the callback. Mode 0 also turns the banner's id into an integer and disables its popup
 * by that id. Both branches end by passing true to the callback.
 */
package io.drasavia.ui.common.compose

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.BannerItem
import io.drasavia.preferences.ContentPreference

// mode 0: banner finished (logged and disabled for later); any other mode: banner closed.
class BannerCloseHandler(
    private val banner: BannerItem,
    private val callback: (Boolean) -> Unit,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val id = banner.id
                // Without an id, nothing is logged or disabled in this branch.
                if (id != null) {
                    val intValue = id.toInt()
                    nclick(
                        NClick.BANNER_FINISH,
                        contentId = banner.contentId,
                        keyword = "${banner.area}&id=$intValue"
                    )
                    // Keep this popup from showing again.
                    ContentPreference.popupDisableId(intValue, true)
                }
                // This runs whether or not the id was present, so the caller is always told the
                // banner is done.
                callback(true)
            }
            else -> {
                // The raw id is interpolated here, so a null id appears in the keyword as the text
                // "null".
                nclick(
                    NClick.BANNER_CLOSE,
                    contentId = banner.contentId,
                    keyword = "${banner.area}&id=${banner.id}"
                )
                callback(true)
            }
        }
    }
}
