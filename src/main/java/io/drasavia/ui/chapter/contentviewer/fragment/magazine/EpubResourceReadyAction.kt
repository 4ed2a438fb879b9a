package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Runs once the EPUB image bitmap is ready: switch off the sample data view
 * and show the bitmap. */
internal class EpubResourceReadyAction(
    private val fragment: M2ViewerPagerFragment,
    private val bitmap: Bitmap
) {
    fun run() {
        // This runs in a launched coroutine, so it may finish after the bitmap below is shown. It
        // is dropped if the fragment's lifecycle scope is cancelled.
        fragment.lifecycleScope.launch {
            fragment.showSampleData(false)
        }
        fragment.binding.imageView.setImageBitmap(bitmap)
        fragment.binding.imageView.visibility = View.VISIBLE
    }
}
