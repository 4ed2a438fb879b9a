package io.drasavia.ui.common.compose

import android.content.Context
import androidx.compose.runtime.Composable
import io.drasavia.model.item.BannerItem
import kotlin.jvm.internal.Ref

/**
 * Body of the image banner popup: [BannerPopupContent] at the size that BannerPopupSizedContent fixed
 * in the two holders; [onClose] closes the popup.
 */
class BannerPopupBody(
    private val showOverlay: Boolean,
    private val banner: BannerItem,
    private val width: Ref.FloatRef,
    private val height: Ref.FloatRef,
    private val context: Context,
    private val onClose: (Boolean) -> Unit,
) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // The holders are read at composition, so the size is the one BannerPopupSizedContent
        // computed. BannerPopupContent returns a composable that is invoked here at once.
        BannerPopupContent(
            showOverlay,
            banner,
            width.element,
            height.element,
            context,
            onClose as (Any) -> Unit
        )()
    }
}
