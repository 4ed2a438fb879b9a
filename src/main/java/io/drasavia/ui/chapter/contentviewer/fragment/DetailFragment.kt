package io.drasavia.ui.chapter.contentviewer.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.FragmentDetailBinding
import io.drasavia.model.DefaultModel
import io.drasavia.model.DetailModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.interfaces.IComicViewerEventListener
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailFragment
import io.drasavia.utils.database.entity.ComicReadData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Page fragment of the image viewer for top-to-bottom chapters: a scroll view with the chapter's
 * images and its tail, the top and bottom menu bars and the fast-scroll bar. The reading position
 * is kept in the comicReadData table when the fragment pauses.
 */
class DetailFragment : BaseFragment(), IDetailFragment, IComicViewerEventListener {

    companion object {
        @JvmStatic
        fun newInstance(): DetailFragment = DetailFragment()

        /** The reload button was tapped after an image failed: the chapter is loaded again. */
        @JvmStatic
        fun handleImageView(fragment: DetailFragment, view: ImageView): Any {
            // The button hides itself before the reload; showReloadButton makes it visible again.
            view.visibility = View.GONE
            (fragment.activity as? ContentViewerActivity)?.let { it.getViewerData(it.mChapterId) }
            return Unit
        }

        /** The server stored that the chapter was read to its end. */
        @JvmStatic
        fun onDefaultModelLoaded(fragment: DetailFragment, result: DefaultModel): Any {
            fragment.isReadFinishedSent = true
            return Unit
        }

        @JvmStatic
        fun onDetailModelChanged(fragment: DetailFragment, model: DetailModel) {
            fragment.setData()
        }

        @JvmStatic
        fun onFlagChanged(fragment: DetailFragment, isShow: Boolean) {
            // binding is null after onDestroyView, so a flag change arriving later does nothing.
            fragment.binding?.menuBottomBar?.let { if (isShow) it.show() else it.hide() }
        }
    }

    private val mComicViewerViewModel: ContentViewerViewModel by activityViewModels()

    private var binding: FragmentDetailBinding? = null
    var mScrollView: io.drasavia.ui.chapter.contentviewer.item.ComicViewerScrollView? = null
    var mFastScrollBar: RelativeLayout? = null
    var mFastScrollPosition: TextView? = null
    var mFastScrollCurrent: ImageView? = null

    private var isActionPerformed = false
    private var isFastScroll = false
    private var isReadFinishedSent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b: FragmentDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false)
        b.lifecycleOwner = this
        binding = b
        mScrollView = b.scrollView
        mFastScrollBar = b.detailMenuFastscroll
        mFastScrollPosition = b.detailMenuFastscrollPosition
        mFastScrollCurrent = b.detailMenuFastscrollCurrent
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.data = mComicViewerViewModel
        mScrollView?.setEventListener(this)
        binding?.imageReloadBtn?.visibility = View.GONE
        binding?.imageReloadBtn?.setOnClickListener { handleImageView(this, it as ImageView) }
        // Observers are tied to viewLifecycleOwner, so they end with the view that binding refers
        // to.
        mComicViewerViewModel.content.observe(viewLifecycleOwner, DetailFragmentObserver(this, 0))
        binding?.menuTopBar?.checkShow?.observe(viewLifecycleOwner, DetailFragmentObserver(this, 1))
    }

    private fun setData() {
        val b = binding ?: return
        // Nothing is shown before a chapter has been loaded.
        mComicViewerViewModel.content.value ?: return
        // A newly loaded chapter may send its finished locator again.
        isReadFinishedSent = false
        b.menuTopBar.setData(mComicViewerViewModel)
        b.menuBottomBar.setData(mComicViewerViewModel)
        mScrollView?.setContentListVO(mComicViewerViewModel)
    }

    override fun setStatus(comicViewerViewModel: ContentViewerViewModel) {
        setData()
    }

    override fun showReloadButton() {
        binding?.imageReloadBtn?.visibility = View.VISIBLE
    }

    fun isFastScrolling(): Boolean = isFastScroll

    fun setActionPerformed(isPerformed: Boolean) {
        isActionPerformed = isPerformed
    }

    override fun onEventCheck() {}

    override fun onScrollChanged() {}

    override fun onOverScrolled() {
        onBottom()
    }

    override fun onTop() {
        onMenuShow()
    }

    /** At the end of the chapter the menus come up and the server is told the chapter was read. */
    override fun onBottom() {
        binding?.menuTopBar?.show()
        binding?.menuBottomBar?.let {
            it.setStateLastPosition(true)
            it.show(true)
        }
        val detail = mComicViewerViewModel.content.value ?: return
        // The locator is sent once per loaded chapter and never for a trial. The flag is set
        // before the request, so reaching the bottom again while it is in flight sends nothing.
        if (isReadFinishedSent || detail.isTrial) return
        isReadFinishedSent = true
        Api.service.postReadChapterLocator(
            detail.data.content.type,
            detail.data.content.id,
            detail.data.chapter.id,
            "finished",
            "",
            detail.data.content.chapterFileFormat,
            detail.data.content.name,
            0,
            1.0,
            1.0
        ).send({ onDefaultModelLoaded(this, it) })
    }

    override fun onMenuShow() {
        binding?.menuTopBar?.show()
        binding?.menuBottomBar?.show()
    }

    override fun onMenuHide() {
        // While setActionPerformed(true) is in force, the menus stay shown.
        if (isActionPerformed) return
        binding?.menuTopBar?.hide()
        binding?.menuBottomBar?.hide()
    }

    override fun onSingleTap() {
        val atBottom = mScrollView?.isAtBottom ?: false
        binding?.menuTopBar?.toggle(atBottom)
        binding?.menuBottomBar?.toggle(atBottom)
    }

    override fun touchEvent(event: MotionEvent) {
        // Fast scrolling holds only for move events during a performed action; any other event
        // ends it.
        isFastScroll = event.action == MotionEvent.ACTION_MOVE && isActionPerformed
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait turns the scroll view's mode on and landscape turns it off. The menus are
        // hidden on every rotation.
        mScrollView?.setChangeViewMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        binding?.menuTopBar?.hide()
        binding?.menuBottomBar?.hide()
    }

    /** Stores how far the chapter was read (0..1 of its height) for this member and language. */
    override fun onPause() {
        super.onPause()
        val detail = mComicViewerViewModel.content.value ?: return
        if (detail.isTrial) return
        // Without a scroll view there is no position to keep.
        val position = mScrollView?.position ?: return
        // A position at or past 1.0, the whole chapter height, also marks the chapter as finished.
        val readData = ComicReadData(
            UserPreference.userId,
            detail.data.content.id,
            AppPreference.languageCode,
            detail.data.chapter.id,
            position,
            position >= 1.0f
        )
        DrasaviaApplication.appDataBase.let { db ->
            lifecycleScope.launch(Dispatchers.IO) {
                db.comicReadDataDao().insertOrUpdate(readData)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mScrollView?.destroy()
        binding?.menuTopBar?.destroy()
        binding?.menuBottomBar?.destroy()
        // References are dropped with the view, since the fragment can outlive it.
        mScrollView = null
        mFastScrollBar = null
        mFastScrollPosition = null
        mFastScrollCurrent = null
        binding = null
    }
}
