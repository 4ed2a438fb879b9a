/*
 * Builds the tail view at the end of the content viewer. It shows a finishing message, a thumbnail
 * and a button for the next chapter, a report entry and, in portrait, one grid of recommended
 * titles. setContent drives everything: it fills the data-binding variables, starts the thumbnail
 * load in displayThumbnail and asks setCategoryData to wire the report button once the category
 * config arrives. The thumbnail callback reveals the layout and calls checkScreen, which hides the
 * thumbnail if it overlaps the issue text. Rotation events registered in initView toggle the
 * recommendation area.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.databinding.ItemMagazineViewerTailBinding
import io.drasavia.databinding.ViewViewerHorizontalBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.library.view.image.RoundImageView
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.CategoryModel
import io.drasavia.model.DetailModel
import io.drasavia.model.item.ElementItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.item.ContentReportFragment
import io.drasavia.ui.chapter.contentviewer.item.RecommendRecyclerAdapter
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

/**
 * Both constructors cast the context to BaseActivity, so inflating this view under any other
 * context throws a ClassCastException.
 */
class MagazineViewerTailLayout : ConstraintLayout {

    /**
     * Loads the next chapter's thumbnail as a bitmap. Both listener callbacks return true, which
     * tells Glide the event is handled, so Glide neither sets the image nor shows an error
     * drawable itself; the listener does that work.
     */
    private fun displayThumbnail(
        model: DetailModel,
        nextMagazineThumb: RoundImageView,
    ) {
        Glide.with(context)
            .asBitmap().load(model.data.chapter.nextChapterThumbnail())
            .listener(object : RequestListener<Bitmap?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // A failed load is only reported to Crashlytics; the thumbnail view keeps
                    // whatever it showed before.
                    if (e != null) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    if (resource != null) {
                        nextMagazineThumb.imageView.setImageBitmap(resource)
                    }
                    // Runs after the bitmap is set, so the overlap check sees the thumbnail at its
                    // current on-screen position.
                    checkScreen(nextMagazineThumb)

                    binding.root.visibility = View.VISIBLE

                    return true
                }
            }).into(nextMagazineThumb.imageView)
    }

    /**
     * Kept only so the next-chapter button can reach ContentViewerActivity.goToMove; destroy
     * clears it.
     */
    private var mActivity: BaseActivity? = null
    /**
     * Both constructors call initView, which assigns this, so it is set before any other member
     * runs.
     */
    lateinit var binding: ItemMagazineViewerTailBinding

    // constructor
    // --------------------------------------------
    constructor(context: Context) : super(context) {
        mActivity = context as BaseActivity
        initView()
    }

    constructor(context: Context, aAttr: AttributeSet) : super(
        context, aAttr
    ) {
        mActivity = context as BaseActivity
        initView()
    }

    /**
     * Hides the thumbnail when its top edge lies above the bottom edge of the issue text, both in
     * screen coordinates. For example, text at y=400 with height 60 ends at 460: a thumbnail at
     * y=430 is hidden, while one at y=470 stays. This check only ever hides and never shows the
     * thumbnail again.
     */
    fun checkScreen(roundImageView: RoundImageView) {
        val thumbnailPosition = IntArray(2)
        roundImageView.imageView.getLocationOnScreen(thumbnailPosition)
        val location = IntArray(2)
        binding.viewerMagazineIssueText.getLocationOnScreen(location)
        val textEndPosition = location[1] + binding.viewerMagazineIssueText.height
        if (thumbnailPosition[1] < textEndPosition) {
            roundImageView.visibility = View.GONE
        }
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToParent is true, so the inflated root becomes a child of this layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_magazine_viewer_tail, this, true)

        // The normal colour and both gradient stops are passed as colour resource ids, not as
        // resolved colours.
        binding.nextMagazineActionButton.setBackgroundDrawable(
            colorNormalResId = R.color._dedede,
            radius = 8f,
            gradientColor = intArrayOf(
                R.color._2f78e6,
                R.color._2fb2e6
            )
        )

        // Returning true claims every touch on the root, so taps on empty parts of the tail do not
        // fall through to the views behind it.
        binding.root.setOnTouchListener { view, event -> true }
        // Registers setLandscapeDisplay under this key as spelled; the Boolean that comes with
        // each event is read as true for portrait.
        addEventReceiver("STORE_IMAGE_VIEWER_ROCATION", ::setLandscapeDisplay)
    }

    /**
     * Shows the recommendation area in portrait and hides it otherwise; setContent also skips
     * building it when isLandscape is true.
     */
    fun setLandscapeDisplay(isPortrait: Boolean) {
        binding.viewerRecommendLayout.setVisible(isPortrait)
    }

    fun destroy() {
        mActivity = null
    }

    /**
     * Reports the measured height, which stays 0 until this view has been measured.
     */
    val myMeasuredHeight: Int
        get() = measuredHeight

    /**
     * Reads the view model's content value once. If it is null, the bindings, thumbnail, report
     * button and next-chapter button are left as they were, and the recommendation area is only
     * cleared.
     */
    fun setContent(model: ContentViewerViewModel, isTrial: Boolean = false, isLandscape: Boolean = false) {
        binding.isOverScroll = model.isOverScroll
        trace("#### check_isOverScroll : " + model.isOverScroll)

        val content = model.content.value
        var isMagazine = false
        if (content != null) {
            val contentId = content.data.content.id
            val chapterId = content.data.chapter.id

            binding.chapterItem = content.data.chapter
            binding.isTrial = isTrial
            binding.isLandscape = isLandscape

            isMagazine = content.data.content.isMagazineType()
            binding.isMagazineContent = isMagazine

            // Trial reads get the all-finished text; normal reads get the last-chapter text.
            binding.lastMainMessage.text = if (isTrial) {
                R.string.cv_all_finished_sub.toStringFromRes
            } else {
                R.string.chap_last.toStringFromRes
            }

            binding.isUpperOS = true
            // The magazine and comic layouts each have their own thumbnail view; only the one that
            // matches the content type is loaded and checked.
            val nextMagazineThumb =
                if (isMagazine) binding.nextMagazineThumb else binding.nextComicThumb
            // Made visible at once instead of waiting for the thumbnail; a successful load sets it
            // visible again.
            binding.root.visibility = VISIBLE

            displayThumbnail(
                content,
                nextMagazineThumb = nextMagazineThumb,
            )

            if (isLandscape) {
                // Hidden after the load has started. The Glide callback can still set the bitmap,
                // but checkScreen only hides, so the thumbnail stays gone.
                nextMagazineThumb.visibility = View.GONE
            }

            setCategoryData(
                type = content.data.content.type,
                comicId = contentId,
                chapterId = chapterId,
            )

            // Does nothing when there is no next chapter. Otherwise it shows a bubble, logs the
            // click with the next chapter id and moves there. This needs mActivity to be a
            // ContentViewerActivity and nextChapterId() to be non-null.
            safeClick(binding.nextMagazineActionButton) {
                val chapter = content.data.chapter
                if (chapter.enableNextChapter()) {
                    BubbleHelper.show(context = context, type = 2, duration = 2000L)
                    nclick(NClick.CHAPTER_CONTINUE_FORWARD, contentId, chapterId, chapter.nextChapterId().toString(), content.data.content.type)
                    (mActivity as ContentViewerActivity).goToMove(chapter.nextChapterId()!!)
                }
            }
        }

        // The area is rebuilt on every call; removing the old views first keeps repeated
        // setContent calls from stacking sections.
        context?.let { ctx ->
            binding.viewerRecommendLayout.removeAllViews()
            // Phones get 3 columns and other devices 5; the same count caps how many items are
            // taken.
            val spanCount = (if (Config.isPhone) 3 else 5)
            // Only the first section is built, and only in portrait; later sections are visited
            // but ignored.
            model.content.value?.data?.recommends?.forEachIndexed { index, section ->
                if (index == 0 && !isLandscape) {
                    val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val viewBinding: ViewViewerHorizontalBinding =
                        DataBindingUtil.inflate(
                            inflater,
                            R.layout.view_viewer_horizontal,
                            binding.viewerRecommendLayout,
                            true
                        )
                    viewBinding.homeHorizontalTitle.text = section.title
                    viewBinding.homeHorizontalAdditional.visibility = View.GONE
                    val adapter = RecommendRecyclerAdapter(
                        ctx,
                        R.layout.item_recommendation_vertical,
                        6,
                        onReadLaterClick = { item: ElementItem ->
                            val contentType = item.contentType
                            if (contentType != null) {
                                // Skipped when the item has no content type, because the
                                // read-later request needs one.
                                nclick(NClick.CHAPTER_RECOMMEND_READ_LATER, item.id, contentType = contentType)
                                Api.service.postReadLater(contentType, item.id).send({
                                    // confirmation toast once the read-later request succeeded
                                    showToast(R.string.string_048e)
                                })
                            }
                        }
                    )
                    // Keeps the first spanCount elements, so the grid fills one row. With
                    // spanCount 3 and 7 elements, indices 0 to 2 are added, index 3 adds nothing,
                    // and indices 4 onwards return early.
                    val arrayList = ObservableArrayList<ElementItem>().apply {
                        section.elements?.forEachIndexed { i, elementItem ->
                            if (i > spanCount) return@forEachIndexed
                            if (i < spanCount) {
                                add(elementItem)
                            }
                        }
                    }
                    // Tags each item with the click area, the current content and chapter ids, and
                    // the magazine flag before handing the list to the adapter.
                    arrayList.forEach {
                        it.nclickArea = NClick.CHAPTER_RECOMMEND_CONTENT
                        it.currentComicId = model.content.value?.data?.content?.id
                        it.currentChapterId = model.content.value?.data?.chapter?.id
                        it.isMagazineContents = isMagazine
                    }
                    adapter.addItem(arrayList)

                    viewBinding.homeHorizontalRecyclerview.apply {
                        // The grid and the spacing decoration use the same span count, so the gaps
                        // line up with the columns.
                        layoutManager = GridLayoutManager(ctx, spanCount)
                        addItemDecoration(
                            SpaceItemDecoration(
                                spacing = 13.toPx,
                                spanCount = spanCount
                            )
                        )
                        setPadding(20.toPx, 0, 20.toPx, 0)
                        this.adapter = adapter
                    }
                    viewBinding.homeHorizontalBg.setBackgroundColor(R.color.color_FFFFFF.toColorFromRes)
                    viewBinding.homeHorizontalRecyclerview.setBackgroundColor(R.color.color_FFFFFF.toColorFromRes)
                    viewBinding.homeHorizontalTitle.setTextColor(R.color.color_4a4a4a.toColorFromRes)

                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Fetches the category config asynchronously. The report button gets a click handler from this
     * call only when the config has at least one content-issues label.
     */
    fun setCategoryData(
        type: String,
        comicId: Int,
        chapterId: Int,
    ) {
        Api.service.getConfigCategory()
            .send({ categoryModel: CategoryModel ->
                val contentIssuesLabels = categoryModel.data.category.getContentIssuesLabels()
                val labels = if (contentIssuesLabels.isNullOrEmpty()) null
                    else contentIssuesLabels
                if (labels != null) {
                    safeClick(binding.viewerMagazineReport) {
                        val bundle = Bundle()
                        bundle.putString("contentType", type)
                        bundle.putInt("contentId", comicId)
                        bundle.putInt("chapterId", chapterId)
                        // The fragment's class name goes into the same extras as the content type
                        // and ids for EmptyActivity.
                        bundle.putString("FRAGMENT", ContentReportFragment::class.java.canonicalName)
                        // typed as Any so the utils extension is used instead of View.getContext()
                        val reference = WeakReference((this as Any).getContext())
                        val intent = Intent(reference.get(), EmptyActivity::class.java)
                        intent.putExtras(bundle)
                        // NEW_TASK lets startActivity be called from a context that is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        reference.get()?.startActivity(intent)
                    }
                }
            })
    }
}
