package io.drasavia.ui.common.compose

import android.content.Context
import io.drasavia.model.item.BannerItem

/**
 * Opens the banner from its popup: the banner click is logged and its app link opened
 * ([BannerItem.onClick]), then the popup is closed through [onClose] with true.
 */
internal fun Context.onBannerClick(banner: BannerItem, onClose: (Any) -> Unit) {
    // The banner link opens before the popup closes.
    banner.onClick(this)
    onClose(true)
}

/**
 * Runs the popup's close buttons: with [finish] the banner is logged as finished and not shown
 * again (BannerCloseHandler mode 0), otherwise it is only closed. Both report true to [onClose].
 */
@Suppress("UNCHECKED_CAST")
internal fun BannerItem.onBannerCloseHandler(onClose: (Any) -> Unit, finish: Boolean) {
    // The cast changes only the declared type; an (Any) -> Unit callback accepts the true the
    // handler passes.
    BannerCloseHandler(this, onClose as (Boolean) -> Unit, if (finish) 0 else 1).invoke()
}
