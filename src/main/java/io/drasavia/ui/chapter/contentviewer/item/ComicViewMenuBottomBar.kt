/*
 * Runs the content viewer's bottom menu bar: a FrameLayout that slides chapter navigation and a
 * comment button in and out. It also shows a floating message when there is no next chapter. The
 * two-argument constructor inflates the layout, wires the clicks and opens the bar. setData then
 * loads the content and chapter from the view model, decides whether the floating message gets
 * content, and starts a one-second timer that closes the bar. show, hide and toggle all go through
 * setBarOpen, which keeps isOpenBar in step with the animation, while hide, toggle and destroy
 * also clear the shared BubbleHelper timer and PopupHolder popup.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.nclick
import io.drasavia.databinding.ItemDetailMenuBottomBarBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.PopupsBannerItem
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.compose.FloatingMessageView
import io.drasavia.ui.chapter.contentviewer.fragment.DetailFragment
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.PopupHolder
import io.drasavia.utils.compose.findActivity

class ComicViewMenuBottomBar : FrameLayout {
    private var mActivity: ContentViewerActivity? = null
    private var mFragment: DetailFragment? = null
    private var binding: ItemDetailMenuBottomBarBinding? = null
    /**
     * Force-unwraps binding, which only the two-argument constructor sets, so any method reading
     * it on a view built with the one-argument constructor throws.
     */
    private val menuBinding get() = binding!!

    /**
     * Guards show and hide so each runs its animation only on a real state change; isShow mirrors
     * it for callers outside the class.
     */
    private var isOpenBar = false
    private var contentItem: ContentItem? = null
    private var chapterItem: ChapterItem? = null
    private var countDownTimer: CountDownTimer? = null
    var isShow: Boolean = false

    /**
     * Reset to false by setData and set true by the first displayFloatingViewVisible(true), so
     * FLOATING_DISPLAY is sent at most once per setData call.
     */
    var isOnceNlickRequest: Boolean = false

    private var isLastPosition : Boolean = false

    var popupsBannerItem: PopupsBannerItem? = null

    constructor(context: Context) : super(context)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visibility = GONE

        // Both lookups use safe casts, so outside a ContentViewerActivity or with another fragment
        // type these stay null; the click handlers then skip their actions and setBarOpen ends in
        // its catch.
        mActivity = findActivity(context) as? ContentViewerActivity
        mFragment = mActivity?.mFragment as? DetailFragment
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Passing this with true attaches the inflated layout as the child of this FrameLayout.
        binding = DataBindingUtil.inflate<ItemDetailMenuBottomBarBinding>(inflater, R.layout.item_detail_menu_bottom_bar, this, true)

        // Read once here; setData renders this copy even though its null check reads
        // RemoteConfigSet again.
        popupsBannerItem = RemoteConfigSet.floatingPopupItems

        menuBinding.viewerNextLayout.safeClick {
            chapterItem?.let {
                if (it.enableNextChapter()) {
                    nclick(NClick.CHAPTER_FORWARD, mActivity?.mComicId, mActivity?.mChapterId, it.nextChapterId().toString(), contentItem?.type)
                    // The !! relies on enableNextChapter() being true only when nextChapterId() is
                    // non-null; the same holds for the previous-chapter branch.
                    mActivity?.goToMove(it.nextChapterId()!!)
                }
            }
        }
        menuBinding.viewerPrevLayout.safeClick {
            chapterItem?.let {
                if (it.enablePreviousChapter()) {
                    nclick(NClick.CHAPTER_REVIOUS, mActivity?.mComicId, mActivity?.mChapterId, it.previousChapterId().toString(), mActivity?.contentType)
                    mActivity?.goToMove(it.previousChapterId()!!)
                }
            }
        }

        menuBinding.openComment.safeClick {
            nclick(NClick.CHAPTER_COMMENT, mActivity?.mComicId, mActivity?.mChapterId, null, mActivity?.contentType)
            // Content type, content id and chapter id come from the last setData call and are null
            // if it has not run yet.
            Intent(
                context,
                CommentActivity::class.java
            ).apply {
                putExtras(
                    bundleOf(
                        "contentType" to contentItem?.type,
                        "contentId" to contentItem?.id,
                        "chapterId" to chapterItem?.id
                    )
                )
                context.startActivity(this, null)
            }
        }

        // The view becomes visible only after inflation and wiring; show() then slides the menu
        // in, unless the fragment lookup failed, in which case setBarOpen throws before isOpenBar
        // changes and the bar stays marked closed.
        visibility = VISIBLE

        show() // 초기에만 보여지게.
    }

    /**
     * The state flags are set before animating, so a second call during the 200 ms tween already
     * sees the new state; triggerNextChapter is read only when opening.
     */
    private fun setBarOpen(open: Boolean, triggerNextChapter: Boolean = false) {
        try {
            // A missing fragment throws here and is swallowed by the catch below
            if (mFragment?.isFastScrolling()!!) return

            isOpenBar = open
            isShow = open

            if (open) {
                // Opening cancels the auto-close timer started by setData so it cannot close the
                // bar just opened.
                countDownTimer?.cancel()
                trace("### countDownTimer?.cancel() SHOW : " + triggerNextChapter)

                menuBinding.viewerMenuBottomLayout.tween(
                    alphaTo = 1f,
                    transYTo = 0f,
                    millisec = 200
                )

                // Example: opened with isAtBottom true on a chapter whose enableNextChapter() is
                // false, the floating message appears 100 ms later while the bar is still sliding
                // in.
                if (triggerNextChapter && (chapterItem?.enableNextChapter() != true)) {
                    /* 하단이고 다음 화 없을 경우 열릴 때
                       floating message 자동으로 올라옴 */
                    delayed(100) {
                        // 다음화가 없다면 하단상태일떄 노출.
                        displayFloatingViewVisible(true)
                    }
                }
            } else {
                menuBinding.viewerMenuBottomLayout.tween(
                    alphaTo = 1f,
                    transYTo = menuBinding.viewerMenuBottomLayout.height.toFloat(),
                    millisec = 200
                )

                // With a bar 150 px tall and a message 60 px tall, the message moves to 150 + 120
                // = 270 px, below both views, before it is set GONE.
                menuBinding.floatingMessage.tween(
                    alphaTo = 1f,
                    transYTo = menuBinding.viewerMenuBottomLayout.height.toFloat() + menuBinding.floatingMessage.height * 2, // 열리자마자 닫히지 않게끔 2배 넣음.
                    millisec = 100
                )

                // GONE is set after the 100 ms slide so the message stays laid out while it
                // animates out.
                delayed(100) {
                    menuBinding.floatingMessage.visibility = GONE
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(isAtBottom: Boolean = false) {
        if (!isOpenBar) {
            setBarOpen(true, isAtBottom)
        }
    }

    /**
     * Cancels the shared BubbleHelper timer and dismisses the shared PopupHolder popup before
     * closing; an exception there is printed and does not stop the close.
     */
    fun hide() {
        if (isOpenBar) {
            try {
                if (BubbleHelper.countDownTimer != null) {
                    BubbleHelper.countDownTimer?.cancel()
                    BubbleHelper.countDownTimer = null
                }
                if (PopupHolder.popupWindow != null) {
                    if (PopupHolder.popupWindow!!.isShowing) {
                        PopupHolder.popupWindow!!.dismiss()
                    }
                }
                PopupHolder.popupWindow = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setBarOpen(false)
        }
    }

    /**
     * When open with isAtBottom true, the popups are cleared but the bar stays open; otherwise an
     * open bar is hidden and a closed one opens with the floating-message check.
     */
    fun toggle(isAtBottom: Boolean = false) {

        if (isOpenBar) {
            try {
                if (BubbleHelper.countDownTimer != null) {
                    BubbleHelper.countDownTimer?.cancel()
                    BubbleHelper.countDownTimer = null
                }
                if (PopupHolder.popupWindow != null) {
                    if (PopupHolder.popupWindow!!.isShowing) {
                        PopupHolder.popupWindow!!.dismiss()
                    }
                }
                PopupHolder.popupWindow = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!isAtBottom) {
                hide()
            }
        } else {
            show(isAtBottom)
        }
    }

    /**
     * Clears the shared bubble timer and popup, then drops the activity, fragment and timer
     * references.
     */
    fun destroy() {
        try {
            BubbleHelper.countDownTimer?.let {
                it.cancel()
                BubbleHelper.countDownTimer = null
            }
            if (PopupHolder.popupWindow != null) {
                PopupHolder.popupWindow?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
            }
            PopupHolder.popupWindow = null

        } catch (e: Exception) {
            e.printStackTrace()
        }

        mActivity = null
        mFragment = null

        countDownTimer = null
    }

    /**
     * Called per chapter: it replaces content and chapter, rebinds the layout, resets the
     * once-only flag and restarts the close timer.
     */
    fun setData(comicViewerViewModel: ContentViewerViewModel) {
        // This needs content.value to already hold a DetailModel; a null value throws here.
        contentItem = comicViewerViewModel.content.value!!.data.content
        chapterItem = comicViewerViewModel.content.value!!.data.chapter
        menuBinding.data = chapterItem
        isOnceNlickRequest = false

        if(RemoteConfigSet.floatingPopupItems != null){
            // The message gets content only when remote config has items and there is no chapter
            // or no next chapter; setContent does not make it visible, displayFloatingViewVisible
            // does.
            if(chapterItem == null || chapterItem?.enableNextChapter() != true){
                menuBinding.floatingMessage.setContent {
                    popupsBannerItem?.let { FloatingMessageView(it) }
                }
            }else{
                menuBinding.floatingMessage.visibility = GONE
            }
        }else{
            menuBinding.floatingMessage.visibility = GONE
        }

        chapterItem?.setBottomStyle(menuBinding.viewerMenuBottomLayout)
        contentItem?.let {
            menuBinding.openComment.setVisible(it.commentEnabled)
        }

        countDownTimer?.cancel()
        // Total and interval are both 1000 ms, so onTick does no work and onFinish calls hide()
        // about one second after setData, closing the bar if it is open.
        countDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                trace("#### CountDownTimer : Close")
                hide()
            }
        }
        countDownTimer?.start()
    }

    fun setStateLastPosition(isLastPosition : Boolean){
        this.isLastPosition = isLastPosition
    }

    /**
     * An already visible message is left alone; it is shown only at the bottom with no next
     * chapter, and the else call changes nothing because displayFloatingViewVisible acts only on
     * true. With isDisplay false the message slides out and turns GONE, as in setBarOpen.
     */
    fun displayFloatingView(isDisplay:Boolean = false,isAtBottom: Boolean = false){
        if(isDisplay){
            if(menuBinding.floatingMessage.visibility == VISIBLE) return // 이미 떠있으면 아무런 액션x
            if(isAtBottom && chapterItem?.enableNextChapter() != true){
                this.displayFloatingViewVisible(true)
            }else{
                this.displayFloatingViewVisible(false)
            }
        }else{
            menuBinding.floatingMessage.tween(
                alphaTo = 1f,
                transYTo = menuBinding.viewerMenuBottomLayout.height.toFloat() + menuBinding.floatingMessage.height * 2, // 열리자마자 닫히지 않게끔 2배 넣음.
                millisec = 100
            )

            delayed(100) {
                menuBinding.floatingMessage.visibility = GONE
            }
        }
    }

    fun displayFloatingViewVisible(isDisplay:Boolean = false){
        if(isDisplay){
            trace("#### isOnceNlickRequest :  $isOnceNlickRequest ")
            if(!isOnceNlickRequest){
                nclick(NClick.FLOATING_DISPLAY, contentItem?.id, chapterItem?.id, null, contentItem?.type)

                isOnceNlickRequest = true
            }

            // VISIBLE is set before the tween so the message can animate up to translationY 0.
            menuBinding.floatingMessage.apply { visibility = VISIBLE }
            menuBinding.floatingMessage.tween(
                alphaTo = 1f,
                transYTo = 0f,
                millisec = 100
            )

        }
    }
}
