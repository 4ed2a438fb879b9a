package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** Click listener for the reload button: retry loading the image and hide
 * the button. */
internal class LoadImageLoadFailedRetryLambda(
    private val fragment: M2ViewerPagerFragment,
    private val reloadBtn: AppCompatImageView
) : (AppCompatImageView) -> Unit {
    /**
     * The clicked view argument is ignored. The button in the field is hidden right after
     * loadImage is called, not when loading finishes.
     */
    override fun invoke(clickedView: AppCompatImageView) {
        fragment.loadImage()
        reloadBtn.visibility = View.GONE
    }
}
