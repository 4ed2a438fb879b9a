/*
 * Shows a magazine's last page from a data-bound layout and turns single taps on that page into a
 * direction event. A host must call setDataModel before anything reads data. The binding is usable
 * only between onCreateView and onDestroy. The gesture listener only logs every other gesture and
 * returns false from them.
 */
package io.drasavia.ui.chapter

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import io.drasavia.R
import io.drasavia.databinding.FragmentMagazineLastLayoutBinding
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.trace
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel

open class BaseLastPageFragment : BaseFragment() {
    var _binding: FragmentMagazineLastLayoutBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroy, while _binding
     * is null.
     */
    val mFragmentMagazineLastLayoutBinding get() = _binding!!
    /**
     * Lateinit, so reading it before setDataModel throws UninitializedPropertyAccessException.
     */
    lateinit var data: ContentViewerViewModel
    var isTrial: Boolean = false
    var isLandscape: Boolean = false
    /**
     * isLandscape defaults to false, so callers passing only the model and trial flag get
     * portrait.
     */
    fun setDataModel(model: ContentViewerViewModel, isTrial: Boolean, isLandscape: Boolean = false) {
        this.data = model
        this.isTrial = isTrial
        this.isLandscape = isLandscape
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_magazine_last_layout, container, false)
        return mFragmentMagazineLastLayoutBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference lets the inflated view hierarchy be released along with the
        // fragment.
        _binding = null
    }

    val mGestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {

        override fun onDown(e: MotionEvent): Boolean {
            trace("#### CHECK OVERSCROLL : onDown ")
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            trace("#### CHECK OVERSCROLL : onFling ")
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            trace("#### CHECK OVERSCROLL : onLongPress ")
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            trace("#### CHECK OVERSCROLL : onScroll ")
            return false
        }

        override fun onShowPress(e: MotionEvent) {
            trace("#### CHECK OVERSCROLL : onShowPress ")
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            trace("#### CHECK OVERSCROLL : onSingleTapUp ")

            // Skips the dispatch when the fragment has no view; otherwise the tap event and the
            // view's width and height go to EpubUtil.getDirection.
            view?.let { v ->
                val direction =
                    EpubUtil.getDirection(
                        e,
                        v.width.toFloat(),
                        v.height.toFloat()
                    )
                // The sender passed here is the anonymous listener object, not the fragment.
                dispatcherEvent(this, "STORE_DETAIL_GESUTRE_LISTENER", direction)

            }

            // Returns false so the tap is not reported as consumed.
            return false
        }

    })
}
