package io.drasavia.ui.chapter.contentviewer.fragment.magazine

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

class MagazineAuthorCommentPageFragment : BaseFragment() {

    var _binding: FragmentAuthorCommentBannerBinding? = null
    /**
     * Valid only between onCreateView and the release of _binding; before that the !! throws.
     */
    val binding: FragmentAuthorCommentBannerBinding get() = _binding!!

    private val viewModel: ContentViewerViewModel by activityViewModels()

    var isLandscape: Boolean = false
    var isTrial: Boolean = false

    /**
     * Created in onViewCreated; the touch listener relies on it being set by then.
     */
    var gestureDetector: GestureDetector.SimpleOnGestureListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_author_comment_banner, container, false)

        return binding.root;
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // A null content skips setData. Any failure
            // while reading the nested chapter data is caught and printed, leaving the view
            // without data rather than crashing.
            val model = viewModel.content.value
            if (model != null) {
                binding.authorCommentView.setData(model.data.chapter.authorComment, model.data.comicViewerBanners, false, isLandscape)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        gestureDetector = object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                dispatcherEvent("STORE_DETAIL_GESUTRE_LISTENER", 0)
                return true
            }
        }

        // Every touch goes through a detector, which fires the tap dispatch only for a completed tap
        val tapDetector = GestureDetector(view.context, gestureDetector!!)
        binding.authorCommentsViewRoot.setOnTouchListener { view, motionEvent ->
            tapDetector.onTouchEvent(motionEvent)
            // Returns true so the rest of the touch reaches the detector; a swipe is still taken
            // over by the pager.
            true
        }
    }

    /**
     * Only the landscape flag is kept, and the ViewModel argument is ignored. Call it before
     * onViewCreated, since the flag is read there once.
     */
    fun setData(data: ContentViewerViewModel, isLandscape : Boolean = false) {
        this.isLandscape = isLandscape
    }

    companion object {
        @JvmStatic
        fun newInstance(): MagazineAuthorCommentPageFragment {
            return MagazineAuthorCommentPageFragment()
        }
    }


}
