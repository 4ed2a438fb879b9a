/*
 * Fills the tail section shown below a chapter in the content viewer: the next-chapter preview and
 * button, the author comment, a report entry, a recommendation grid, an optional ad and an
 * overscroll view. Both constructors inflate the binding into this layout and look up the hosting
 * ContentViewerActivity from the context. setContent then reads the view model's current content
 * and fills each part from it. Clicks lead back to the activity to change chapter, to the Api for
 * read-later, and to EmptyActivity for reports. After destroy the binding is null, so setContent
 * must not be called again.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import com.applovin.mediation.MaxAdFormat
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.databinding.ItemComicViewerTailBinding
import io.drasavia.databinding.ViewHomeHorizontalBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.ContentType
import io.drasavia.model.DetailModel
import io.drasavia.model.item.ContentOrientation
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.StatusType
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.comic.ad.BannerAdManager
import io.drasavia.utils.compose.findActivity
import io.drasavia.utils.load
import java.lang.ref.WeakReference

class ComicViewTailLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        // The cast gives null when the context is not inside a ContentViewerActivity; next-chapter
        // moves and the ad then do nothing.
        this.mActivity = context.findActivity() as? ContentViewerActivity
        this.initView()
    }

    constructor(context: Context, aAttr: AttributeSet) : super(context, aAttr) {
        this.mActivity = context.findActivity() as? ContentViewerActivity
        this.initView()
    }
    var _binding: ItemComicViewerTailBinding? = null

    /**
     * Throws if read after destroy, because destroy clears the backing field.
     */
    val binding: ItemComicViewerTailBinding
        get() = this._binding!!

    private var mActivity: ContentViewerActivity? = null

    /**
     * Holds a real value only after a measure pass; before that it is zero.
     */
    val myMeasuredHeight: Int
        get() {
            return measuredHeight
        }

    private fun initView() {
        // Passing true attaches the inflated layout as a child of this LinearLayout, so nothing
        // else has to add it.
        val view = ItemComicViewerTailBinding.inflate(LayoutInflater.from(context), this, true)
        _binding = view
    }

    fun destroy() {
        this.mActivity = null
        this._binding = null
    }

    fun setContent(model: ContentViewerViewModel) {
        // The report entry is reset to hidden on each call and is shown again below only when
        // inquiry issues exist.
        binding.viewerComicReport.setVisibility(8)

        // Overscroll is on only when the remote flag is set and the chapter allows a next chapter;
        // a null content also turns it off.
        binding.isOverScroll = RemoteConfigSet.isOverScroll &&
            model.content.value?.data?.chapter?.enableNextChapter() == true
        model.content.value?.let { content ->
            val type = content.data.content.type
            val id = content.data.content.id
            val chapterId = content.data.chapter.id
            // A failure in the author comment is only printed, so the rest of the tail is still
            // filled.
            try {
                binding.authorCommentView.setData(
                    content.data.chapter.authorComment,
                    content.data.comicViewerBanners,
                    type == ContentType.comic.code
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.chapterItem = content.data.chapter

            // The thumbnail is sized and loaded only when a next-chapter thumbnail URL exists.
            content.data.chapter.nextChapterThumbnail()?.let { url ->
                val isMagazine = content.data.content.isMagazineType()
                val params = binding.nextComicThumb.layoutParams
                // Magazines get a portrait box of 88 by 125 and other types a landscape box of 118
                // by 88, both in units turned into pixels by toPx.
                when (isMagazine) {
                    true -> {
                        params.width = 88.toPx
                        params.height = 125.toPx
                    }
                    false -> {
                        params.width = 118.toPx
                        params.height = 88.toPx
                    }
                }
                content.data.content.chapterThumbnailAspect?.let {
                    val aspect = it.toFloat()
                    // With a positive aspect the width is rebuilt from the height, for example a
                    // height of 88 and an aspect of 2.0 give a width of 44; zero or negative
                    // values keep the default box and avoid a division by zero.
                    if (aspect > 0f) {
                        params.width = (params.height / aspect).toInt()
                    }
                }
                binding.nextComicThumb.layoutParams = params
                binding.nextComicThumb.imageView.load(url)
            }
            binding.nextComicActionButton.let { view ->
                if (content.data.chapter.nextChapter?.free == true) {
                    // The label is changed only for a free next chapter; otherwise the button
                    // keeps its text from the layout.
                    view.text = 2131951914.toStringFromRes
                }
                val btn_background = intArrayOf(R.color.buttonColorA, R.color.buttonColorB)
                view.setBackgroundDrawable(R.color.darkBackground, 0, 0, 8f, btn_background)
                // The click handler keeps the content from this call, so a tap later uses this
                // content and not any newer one.
                view.safeClick({
                    goToNextChapter(content)
                })
            }
            val conf = Config.inquiryList
            // A null config or an empty issue list keeps the report entry hidden.
            if (!conf?.contentIssues.isNullOrEmpty()) {
                binding.viewerComicReport.setVisibility(0)
                binding.viewerComicReport.safeClick({
                    openContentReport(type, id, chapterId)
                })
            }
        }

        context?.let { context ->
            binding.detaiTailRecommendLayout.removeAllViews()
            val columnCount = when (Config.isPhone) {
                true -> 3
                else -> 5
            }
            val maxCount = when (Config.isPhone) {
                true -> 6
                else -> 10
            }
            // Only the first recommend section is drawn, and any later sections are skipped.
            model.content.value?.data?.recommends?.forEachIndexed { index, sectionItem ->
                if (index == 0) {
                    val inflater =
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val recommendBinding = ViewHomeHorizontalBinding.inflate(inflater, binding.detaiTailRecommendLayout, true)
                    recommendBinding.homeHorizontalTitle.text = sectionItem.title
                    recommendBinding.homeHorizontalTitle.setTextColor(R.color.white_f4f6f6.toColorFromRes)
                    val adapter = RecommendRecyclerAdapter(context, R.layout.item_common_content, 6, onReadLaterClick = {
                        sendReadLater(it)
                    })
                    sectionItem.elements?.let { elementItems ->
                        elementItems.forEachIndexed { bannerPosition, elementItem ->
                            elementItem.apply {
                                // Each element is tagged with the click area, the current comic
                                // and chapter ids and its own position, for click logging.
                                nclickArea = NClick.CHAPTER_RECOMMEND_CONTENT
                                currentComicId = model.content.value?.data?.content?.id
                                currentChapterId = model.content.value?.data?.chapter?.id
                                this.bannerPosition = bannerPosition
                            }
                        }
                        // Suspended elements have their status cleared before they are shown.
                        elementItems.forEach { element ->
                            if (StatusType.suspend.id == element.status) {
                                element.status = ""
                            }
                        }
                        val elements = ObservableArrayList<ElementItem>()
                        // Keeps the first maxCount elements in order; while under the cap each
                        // index equals the list size, so with 9 elements on a phone the first 6
                        // are added and the last 3 are dropped.
                        elementItems.forEachIndexed { index, elementItem ->
                            if (elements.size < maxCount) {
                                elements.add(index, elementItem)
                            }
                        }
                        adapter.addItem(elements)
                    }
                    recommendBinding.homeHorizontalRecyclerview.apply {
                        val manager = GridLayoutManager(context, columnCount)
                        layoutManager = manager

                        val margin: Int = 13.toPx
                        addItemDecoration(SpaceItemDecoration(margin, 0, columnCount))
                        layoutManager = manager
                        setPadding(20.toPx, 0, 20.toPx, 0)
                        this.adapter = adapter
                    }
                    recommendBinding.homeHorizontalBg.setBackgroundColor(R.color.darkBackground2_2d3443.toColorFromRes)
                }
            }
        }
        // Ads need adsEnabled and a top-to-bottom orientation; in every other case the ad
        // container is hidden.
        if (model.content.value!!.data.content.adsEnabled) {
            if(ContentOrientation.isTtbContent(model.content.value!!.data.content.orientation)) {
                this.mActivity?.let { contentViewerActivity ->
                    BannerAdManager.instance.createAdViewAd(
                        MaxAdFormat.MREC,
                        contentViewerActivity,
                        model.content.value!!.data.content.id,
                        model.content.value!!.data.chapter.id,
                        model.content.value!!.data.content.type
                    )

                    // add ad view to view
                    binding.detailTailAdNativeLayout.apply {
                        // The ad view comes from the shared BannerAdManager, so the container is
                        // cleared before the view is added again.
                        removeAllViews()
                        addView(BannerAdManager.instance.bannerAdView)
                        visibility = View.VISIBLE
                    }
                }?: run {
                    // No activity to host the ad, hide layout
                    binding.detailTailAdNativeLayout.visibility = View.GONE
                }
            } else {
                binding.detailTailAdNativeLayout.visibility = View.GONE
            }
        } else {
            // Ad should not be visible, hide layout
            binding.detailTailAdNativeLayout.visibility = View.GONE
        }

        // Setup overscroll view
        binding.overscrollComposeView.setContent { OverscrollViewContent() }
    }

    /**
     * Items without a content type are ignored and no request or log is sent.
     */
    private fun sendReadLater(item: ElementItem) {
        item.contentType?.let { contentType ->
            nclick(NClick.CHAPTER_RECOMMEND_READ_LATER, item.id, contentType = contentType)
            // The toast is passed as the first callback of send.
            Api.service.postReadLater(contentType, item.id).send({
                showToast(R.string.string_048e)
            })
        }
    }

    private fun goToNextChapter(model: DetailModel) {
        model.data.chapter.let { chapter ->
            if (chapter.enableNextChapter()) {
                nclick(NClick.CHAPTER_CONTINUE_FORWARD, mActivity?.mComicId, mActivity?.mChapterId, chapter.nextChapterId().toString(), model.data.content.type)
                mActivity?.goToMove(chapter.nextChapterId()!!)
            }
        }
    }

    private fun openContentReport(contentType: String?, contentId: Int, chapterId: Int) {
        // EmptyActivity reads these keys, and the FRAGMENT entry names ContentReportFragment as
        // the screen to show.
        val extraData = Bundle().apply {
            putString("contentType", contentType)
            putInt("contentId", contentId)
            putInt("chapterId", chapterId)
            putString("FRAGMENT", ContentReportFragment::class.java.canonicalName)
        }
        val reference = WeakReference(context)
        val intent = Intent(reference.get(), EmptyActivity::class.java)
        intent.putExtras(extraData)
        // NEW_TASK lets the start work even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        reference.get()?.startActivity(intent)
    }

}
