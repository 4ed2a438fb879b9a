/*
 * Action behind a banner's buttons: one path queues the banner's content for reading later, and
 * the other opens the banner. The constructor used fixes the path. The Context constructor picks
 * opening, the RowScope one picks read-later, and invoke casts owner back to that type. Both paths
 * hide the banner through visibleState, but only opening reports true.
 */
package io.drasavia.ui.common.compose

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.BannerItem
import io.drasavia.network.Api
import io.drasavia.network.send

// mode 0: "read later" for the banner's content; mode 1: opens the banner.
class BannerLaterHandler private constructor(
    private val mode: Int,
    private val banner: BannerItem,
    private val owner: Any,
    private val callback: (Boolean) -> Unit,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {

    /**
     * Opening path: the context becomes owner and is later passed to banner.onClick.
     */
    constructor(
        context: Context,
        visibleState: MutableState<Boolean>,
        banner: BannerItem,
        callback: (Boolean) -> Unit
    ) : this(1, banner, context, callback, visibleState)

    /**
     * This constructor selects mode 0, so owner must be a RowScope for the cast in invoke.
     */
    constructor(
        banner: BannerItem,
        callback: (Boolean) -> Unit,
        visibleState: MutableState<Boolean>,
        rowScope: RowScope
    ) : this(0, banner, rowScope, callback, visibleState)

    override fun invoke() {
        when (mode) {
            0 -> {
                // Hidden before the checks below, so the banner disappears even when a missing
                // type or id stops the request.
                visibleState.value = false
                // return callback(false) both notifies the caller and leaves invoke, which skips
                // the log and the request.
                val type = banner.getContentType ?: return callback(false)
                val id = banner.getContentId?.toInt() ?: return callback(false)
                nclick(NClick.BANNER_LATER, contentId = id, contentType = type)
                val listener = ReadLaterToastAction(owner as RowScope, 1)
                send(Api.service.postReadLater(type, id), listener)
                // The caller gets false here just as on the early returns, so the result does not
                // show whether a request was sent.
                callback(false)
            }
            else -> {
                banner.onClick(owner as Context)
                visibleState.value = false
                callback(true)
            }
        }
    }
}
