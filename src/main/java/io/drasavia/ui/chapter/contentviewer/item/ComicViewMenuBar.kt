/*
 * Builds the viewer's overlay menu. It has a top bar with back and subscribe buttons and a bottom
 * bar with previous-chapter, next-chapter and comment buttons, and it drives the host
 * DetailFragment's fast-scroll bar. The two-argument constructor inflates the layout, wires the
 * handlers, borrows the fast-scroll views from the fragment and opens the bars. setData fills in
 * content and chapter data and starts a one-second timer that hides the bars. scrollChange then
 * updates the percentage label and the thumb as the content scrolls. isOpenBar and isFastScrolling
 * gate setBarOpen, so the bars don't move during a drag.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerSubscribeEvent
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.ItemDetailMenuBarBinding
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.model.body.ContentBody
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.fragment.DetailFragment
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.component.BubbleHelper as BaseViewModel
import io.drasavia.ui.component.BubblePopup
import io.drasavia.utils.notificationBar
import jp.drasavia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * ビューア UI枠組み コンテンツビュー上のボタン 各種ボタン 設定
 */
class ComicViewMenuBar : FrameLayout {
    /**
     * Set by setData and null until then; with no item, the subscribe handler does nothing and the
     * comment screen gets null ids.
     */
    internal var contentItem: ContentItem? = null
    private var chapterItem: ChapterItem? = null
    private var mActivity: ContentViewerActivity? = null
    private var mFragment: DetailFragment? = null
    private var mFastScrollBar: RelativeLayout? = null
    private var mFastScrollPosition: TextView? = null
    private var mFastScrollCurrent: ImageView? = null
    private var isOpenBar = false         // 各種ボタン等表示状態 true
    /**
     * True from ACTION_DOWN to ACTION_UP on the fast-scroll bar; while true, setBarOpen returns
     * early and the bars keep their state.
     */
    private var isFastScrolling = false
    /**
     * Written only through setStateLastPosition and read only on ACTION_UP, where true keeps the
     * bars open after a drag.
     */
    private var isLastPosition = false
    /**
     * Public mirror of isOpenBar; setBarOpen writes both with the same value.
     */
    var isShow = false
    /**
     * The setter swaps the icon on every assignment, so setData and the API callbacks refresh the
     * button just by assigning.
     */
    var isSubscribed = false
        set(value) {
            field = value
            menuBinding.viewerMenuTopSubscribed.setImageResource(
                if (isSubscribed) R.drawable.ico_subscribe_on
                else R.drawable.ico_subscribe
            )
        }

    private var _menuBinding: ItemDetailMenuBarBinding? = null
    /**
     * Throws if used before inflation; only the two-argument constructor inflates, so an instance
     * from the one-argument constructor must not reach anything that touches menuBinding.
     */
    private val menuBinding get() = _menuBinding!!
    /**
     * The auto-hide timer from setData; scrollChange and the next setData cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : super(context)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Kept GONE while wiring runs and switched to VISIBLE at the end of the constructor.
        visibility = View.GONE
        // Throws ClassCastException unless the view is inflated inside a ContentViewerActivity.
        mActivity = context as ContentViewerActivity
        // The fragment must already exist and expose mFastScrollBar, because the touch listener
        // below is attached through a non-null assertion.
        mFragment = mActivity!!.mFragment as DetailFragment?
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes this view's child.
        _menuBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_detail_menu_bar,
            this, true
        )

        // 戻るボタンイベント設定
        menuBinding.viewerMenuTopBack.safeClick {
            nclick(NClick.CHAPTER_BACK, mActivity?.mComicId, mActivity?.mChapterId, null, contentItem?.type)
            mActivity!!.finish()
        }

        // 次話移動ボタンイベント設定
        menuBinding.viewerNextLayout.safeClick {
            // A tap before setData finds no chapter and is ignored; a tap when no next chapter is
            // enabled also does nothing.
            if (chapterItem == null) {
                return@safeClick Unit
            } else if (chapterItem!!.enableNextChapter()) {
                BaseViewModel.show(context, 2000L)
                nclick(
                    NClick.CHAPTER_FORWARD,
                    mActivity?.mComicId, mActivity?.mChapterId, chapterItem!!.nextChapterId().toString(), contentItem?.type
                )
                // Relies on nextChapterId being non-null whenever enableNextChapter returned true.
                mActivity!!.goToMove(chapterItem!!.nextChapterId()!!)
            }
        }

        // 前話移動ボタンイベント設定
        menuBinding.viewerPrevLayout.safeClick {
            if (chapterItem == null) {
                return@safeClick Unit
            } else if (chapterItem!!.enablePreviousChapter()) {
                BaseViewModel.show(context, 2000L)
                nclick(
                    NClick.CHAPTER_REVIOUS,
                    mActivity?.mComicId, mActivity?.mChapterId, chapterItem!!.previousChapterId().toString(),
                    mActivity?.contentType
                )
                // Relies on previousChapterId being non-null whenever enablePreviousChapter
                // returned true.
                mActivity!!.goToMove(chapterItem!!.previousChapterId()!!)
            }
        }

        // コメントボタンイベント設定
        menuBinding.openComment.safeClick {
            nclick(NClick.CHAPTER_COMMENT, mActivity?.mComicId, mActivity?.mChapterId, null, mActivity?.contentType)
            // Bundle keys handed to CommentActivity; fragmentType is fixed to "list".
            val args = arrayOf(
                "contentType" to contentItem?.type,
                "contentId" to contentItem?.id,
                "chapterId" to chapterItem?.id,
                "fragmentType" to "list"
            )
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtras(bundleOf(*args))
            context.startActivity(intent, null)
        }

        // サブスクライブボタンイベント設定
        menuBinding.viewerMenuTopSubscribed.safeClick {
            // Cancels the shared BubbleHelper timer and dismisses any bubble popup first, so the
            // subscribe hint doesn't stay over the button being tapped.
            try {
                BaseViewModel.countDownTimer?.also {
                    it.cancel()
                    BaseViewModel.countDownTimer = null
                }
                if (BubblePopup.popupWindow?.isShowing == true) {
                    BubblePopup.popupWindow?.dismiss()
                }
                BubblePopup.popupWindow = null
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            contentItem?.also { item ->
                if (isSubscribed) {
                    BaseViewModel.show(context, 2000L)
                    // isSubscribed flips only inside the complete callback, so the icon changes
                    // when that callback runs, not on tap.
                    Api.service.deleteSubscribed(mutableListOf(ContentBody(item.id, item.type))).send(complete = {
                        isSubscribed = false

                        nclick(NClick.CONTENT_SUBSCRIBED, item.id, null, "F", contentItem?.type)
                        context.showToast(R.string.removed_from_subscribed_list)
                        BaseViewModel.hideLoading()
                    })
                    // Blocks the calling thread until the library-update row for this user,
                    // content and locale language is deleted. It runs right after the request is
                    // sent, not from its callback.
                    runBlocking {
                        // 本棚DB更新
                        withContext(Dispatchers.IO) {
                            DrasaviaApplication.appDataBase.libraryUpdateDao()
                                .deleteData(UserPreference.userId, item.id, AppPreference.LocaleLanguageCode)
                        }
                    }
                } else {
                    BaseViewModel.show(context, 2000L)
                    // The subscribe path makes no local database change; only removal touches the
                    // library-update table.
                    Api.service.postSubscribed(item.type, item.id).send(complete = {

                        isSubscribed = true

                        nclick(NClick.CONTENT_SUBSCRIBED,
                            item.id, null, "T", contentItem?.type
                        )
                        context.showToast(R.string.added_to_subscribed_list)
                        appsFlyerSubscribeEvent(item.id, item.type)

                        BaseViewModel.hideLoading()
                    })
                }
            }
        }

        //----- 縦スクロールバー -----
        mFastScrollPosition = mFragment?.mFastScrollPosition
        mFastScrollCurrent = mFragment?.mFastScrollCurrent
        mFastScrollBar = mFragment?.mFastScrollBar
        // Every branch returns true, so the bar consumes all its touch events.
        mFastScrollBar!!.setOnTouchListener { view, event ->
            if (mFastScrollBar?.visibility == View.GONE) {
                mFastScrollPosition?.visibility = View.GONE
                isFastScrolling = false
            }
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mFastScrollPosition!!.visibility = View.VISIBLE
                    isFastScrolling = true
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Touch height as a fraction of the bar; y=300 on a 600-px bar gives 0.5, and
                    // a finger dragged above or below the bar clamps to 0 or 1.
                    val pos = (event.y / view.measuredHeight).coerceIn(0.0f, 1.0f)
                    try {
                        mFragment!!.mScrollView!!.scrollToFast(pos)
                        true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    mFastScrollPosition!!.visibility = View.GONE
                    isFastScrolling = false
                    // Releasing closes the bars unless the reader is at the last position.
                    if (!isLastPosition) setBarOpen(false)
                    true
                }
                else -> true
            }
        }
        visibility = View.VISIBLE
        // isOpenBar starts false, so this opens the bars.
        show()
    }

    // メニューオンオフ
    private fun setBarOpen(open: Boolean) {
        if (isFastScrolling) return
        isOpenBar = open
        isShow = open
        if (open) {
            menuBinding.viewerMenuTopLayout.tween(transYTo = 0.0f, alphaTo = 1.0f, millisec = 200L)
            menuBinding.viewerMenuBottomLayout.tween(transYTo = 0.0f, alphaTo = 1.0f, millisec = 200L)
        } else {
            // Closing slides each bar off by its own height, the top one up and the bottom one
            // down; alpha stays 1, so they are hidden by translation alone.
            menuBinding.viewerMenuTopLayout.tween(
                transYTo = -menuBinding.viewerMenuTopLayout.height.toFloat(), alphaTo = 1.0f, millisec = 200L
            )
            menuBinding.viewerMenuBottomLayout.tween(
                transYTo = menuBinding.viewerMenuBottomLayout.height.toFloat(), alphaTo = 1.0f, millisec = 200L
            )
        }
        // The fast-scroll bar follows the menu bars.
        setOpenFastScrollBar(open)
    }

    // 縦スクロール位置バー設定処理
    private fun setOpenFastScrollBar(open: Boolean) {
        try {
            // At the very end (position 1.0), the bar becomes INVISIBLE whether open or not, which
            // keeps its layout space, unlike GONE.
            if (mFragment!!.mScrollView!!.position == 1.0f) {
                mFastScrollBar?.visibility = View.INVISIBLE
            } else if (open) {
                mFastScrollBar?.visibility = View.VISIBLE
            } else {
                mFastScrollBar?.visibility = View.GONE
            }
        } catch (e: NullPointerException) {
            if (open) {
                mFastScrollBar?.visibility = View.VISIBLE
            } else {
                mFastScrollBar?.visibility = View.GONE
            }
        }
    }

    /**
     * 閉じる
     */
    fun destroy() {
        try {
            BaseViewModel.countDownTimer?.also {
                it.cancel()
                BaseViewModel.countDownTimer = null
            }
            if (BubblePopup.popupWindow?.isShowing == true) {
                BubblePopup.popupWindow?.dismiss()
            }
            BubblePopup.popupWindow = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Handlers that assert mActivity non-null throw after this, so destroy must be the last
        // call on the view.
        mActivity = null
        mFragment = null
        countDownTimer = null
        mFastScrollBar = null
    }

    /**
     * 各種ボタン等非表示
     */
    fun hide() {
        // Does nothing while already closed.
        if (isOpenBar) {
            try {
                BaseViewModel.countDownTimer?.also {
                    it.cancel()
                    BaseViewModel.countDownTimer = null
                }
                if (BubblePopup.popupWindow?.isShowing == true) {
                    BubblePopup.popupWindow?.dismiss()
                }
                BubblePopup.popupWindow = null
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            setBarOpen(false)
            trace("## SCROLL CHECK hide")
        }
    }

    /**
     * スクロール位置変更
     */
    fun scrollChange() {
        // Any scroll cancels the pending auto-hide from setData.
        countDownTimer?.cancel()
        try {
            // Truncated percentage; position 0.456 gives "45%".
            mFastScrollPosition!!.text = "${(mFragment!!.mScrollView!!.position * 100).toInt()}%"
            val top = mFastScrollBar?.height ?: 0
            // The thumb travels the bar height minus its own height; bar 1000, thumb 100 and
            // position 0.5 give translationY 450.
            val translation = (mFragment!!.mScrollView!!.position * (top - mFastScrollCurrent!!.height))
            mFastScrollCurrent!!.translationY = translation
            // Re-checks visibility each scroll, so reaching position 1.0 hides the bar.
            setOpenFastScrollBar(isOpenBar)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 章データ設定
     */
    fun setData(comicViewerViewModel: ContentViewerViewModel) {
        // content.value must be loaded; otherwise the non-null assertion throws.
        contentItem = comicViewerViewModel.content.value!!.data.content
        menuBinding.setData(comicViewerViewModel.content.value!!.data.chapter)
        chapterItem = comicViewerViewModel.content.value!!.data.chapter
        // Passes the bottom bar to the chapter item to style.
        chapterItem?.setBottomStyle(menuBinding.viewerMenuBottomLayout)
        contentItem?.also { item ->
            isSubscribed = item.activity.subscribed
            menuBinding.openComment.setVisible(item.commentEnabled)
        }
        countDownTimer?.cancel()
        // A single one-second interval, so onTick does no useful work and onFinish hides the bars
        // one second after data arrives.
        countDownTimer = object : CountDownTimer(1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // not use
            }

            override fun onFinish() {
                hide()
            }
        }.start()
    }

    fun show() {
        if (!isOpenBar) {
            setBarOpen(true)
        }
    }

    fun showBubble() {
        // No bubble without content.
        val id = contentItem?.id ?: return
        // Shows only when the preference allows a bubble for this id and the content isn't
        // subscribed yet.
        if (AppPreference.enableBubbleViewerSubscribed(id) && !isSubscribed) {
            menuBinding.viewerMenuTopSubscribed?.also {
                BubblePopup.Builder(context).run {
                    type = BubblePopup.BubbleType.DETAIL_SUBSCRIBE
                    text = getToStringFromRes(R.string.bubble_subscribe)
                    textStyle = R.style.T14
                    textColorRes = R.color.free
                    backgroundRes = R.drawable.bubble_favorite
                    duration = 6000L
                    build()
                }.also{ bbl ->
                    if (notificationBar?.isShown != true) {
                        bbl.show(it)
                    }
                }
            }
        }
    }

    fun toggle() {
        // Tears down the bubble here, then hide repeats the same teardown before closing.
        if (isOpenBar) {
            try {
                BaseViewModel.countDownTimer?.also {
                    it.cancel()
                    BaseViewModel.countDownTimer = null
                }
                if (BubblePopup.popupWindow?.isShowing == true) {
                    BubblePopup.popupWindow?.dismiss()
                }
                BubblePopup.popupWindow = null
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            hide()
        } else {
            show()
        }
    }

    /**
     * 最終ページ判別
     */
    fun setStateLastPosition(isLastPosition: Boolean) {
        this.isLastPosition = isLastPosition
    }
}
