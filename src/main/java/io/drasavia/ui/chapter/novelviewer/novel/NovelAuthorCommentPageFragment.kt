/*
 * Shows a page with the author comment and viewer banners, taken from the activity-scoped
 * ContentViewerViewModel's current content. The binding is inflated in onCreateView and then read
 * in onViewCreated, where single taps on the root are turned into a dispatched event. isLandscape
 * must be set, usually through setData, before onViewCreated for it to reach the banner view.
 */
package io.drasavia.ui.chapter.novelviewer.novel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import io.drasavia.R
import io.drasavia.databinding.FragmentAuthorCommentBannerBinding
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel

class NovelAuthorCommentPageFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): NovelAuthorCommentPageFragment {
            return NovelAuthorCommentPageFragment()
        }
    }

    /**
     * Shared with the hosting activity, so this reads whatever content the activity's viewer
     * holds.
     */
    private val viewModel: ContentViewerViewModel by activityViewModels()

    var isLandscape = false

    /**
     * Only the flag is kept; the data argument is ignored.
     */
    fun setData(data: ContentViewerViewModel, isLandscape: Boolean = false) {
        this.isLandscape = isLandscape
    }

    var isTrial = false
    var _binding: FragmentAuthorCommentBannerBinding? = null
    /**
     * Throws while _binding is null, that is, before onCreateView has run.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_author_comment_banner, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing nested data is printed and skipped, leaving the banner view
        // unset.
        try {
            // Reads the value once, with no observer, so later content changes do not refresh the
            // banner. A null value leaves it unset.
            viewModel.content.value?.let {
                binding.authorCommentView.setData(
                    it.data.chapter.authorComment,
                    it.data.comicViewerBanners,
                    false,
                    isLandscape
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        gestureDetector = object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Here this is the anonymous listener, not the fragment, so the event is sent with
                // the listener as its source.
                dispatcherEvent(this, "STORE_DETAIL_GESUTRE_LISTENER", 0)
                return true
            }
        }
        // The non-null assertion holds because the field was assigned on the line before.
        val tapDetector = GestureDetector(view.context, gestureDetector!!)
        binding.authorCommentsViewRoot.setOnTouchListener { _, event ->
            tapDetector.onTouchEvent(event)
            // Returns true so the rest of the touch reaches the detector; a swipe is still taken
            // over by the pager.
            true
        }
    }

    /**
     * Stays null until onViewCreated runs.
     */
    var gestureDetector: GestureDetector.SimpleOnGestureListener? = null
}
