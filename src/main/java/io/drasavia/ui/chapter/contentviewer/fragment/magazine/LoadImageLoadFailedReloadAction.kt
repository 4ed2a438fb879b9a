package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.drasavia.library.extensions.dispatcherEvent
import kotlinx.coroutines.CoroutineScope

/** Runs when loading the image failed: hide the sample data, reveal the
 * reload button, and dispatch the STORE_RELOAD_IMAGE_VIEWER event. */
internal class LoadImageLoadFailedReloadAction(
    private val fragment: M2ViewerPagerFragment,
    private val reloadBtn: AppCompatImageView
) {
    /**
     * The page's imageIndex travels with the event so the receiver can tell which page failed. The
     * button is shown before the event goes out.
     */
    fun run(scope: CoroutineScope) {
        fragment.showSampleData(false)
        reloadBtn.visibility = View.VISIBLE
        scope.dispatcherEvent("STORE_RELOAD_IMAGE_VIEWER", fragment.imageIndex)
    }
}
