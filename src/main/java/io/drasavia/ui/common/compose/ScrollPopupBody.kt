package io.drasavia.ui.common.compose

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.drasavia.model.item.BannerItem

/**
 * Content of the scroll banner popup's padded box: the [BannerListPanel] of the banner's images
 * with its buttons; [callback] closes the popup.
 */
class ScrollPopupBody(
    private val context: Context,
    private val visible: MutableState<Boolean>,
    private val banner: BannerItem,
    private val callback: (Boolean) -> Unit,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // BannerListPanel is an extension on BoxWithConstraintsScope, so it needs the scope passed
        // in. visible, banner and callback are handed on unchanged.
        scope.BannerListPanel(visible, banner, callback, context)
    }
}
