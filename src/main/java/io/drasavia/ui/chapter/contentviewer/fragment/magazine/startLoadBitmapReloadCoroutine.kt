/*
 * Turns sample data off, shows the reload view, and dispatches a STORE_RELOAD_IMAGE_VIEWER event
 * carrying the fragment's image index.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.drasavia.library.extensions.dispatcherEvent
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.startLoadBitmapReloadCoroutine(
    fragment: M2ViewerPagerFragment,
    reload: AppCompatImageView
) {
    fragment.showSampleData(false)
    reload.visibility = View.VISIBLE
    this.dispatcherEvent("STORE_RELOAD_IMAGE_VIEWER", fragment.imageIndex)
}
