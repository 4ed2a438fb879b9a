/*
 * Returns a handler that calls startRenderCheck and then hides the given reload view, leaving the
 * lambda's own argument unused.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

internal fun M2ViewerPagerFragment.startLoadBitmapReloadClick(
    reload: AppCompatImageView
): ((AppCompatImageView) -> Unit) = {
    startRenderCheck()
    reload.visibility = View.GONE
}
