/*
 * Runs the comic viewer's top menu bar: it inflates its layout, wires a back button and a
 * subscribe toggle, and slides itself in and out. The activity and its DetailFragment are looked
 * up once in the constructor. The fragment's fast-scroll check can block every open or close, and
 * toggle tells the fragment when the bar changes. setData must run before subscribing or the
 * bubble can act, since both read the content and chapter it stores; it also starts a one-second
 * timer that closes the bar. Any shared PopupHolder popup is dismissed before the bar is hidden or
 * toggled, or the subscribed state changes.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerSubscribeEvent
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.ItemDetailMenuTopBarBinding
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.model.DefaultModel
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
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.BubblePopupConfig
import io.drasavia.ui.component.PopupHolder
import io.drasavia.utils.compose.findActivity
import io.drasavia.utils.notificationBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates

class ComicViewMenuTopBar : FrameLayout {
    /**
     * True while the bar is slid into view; show and hide only act when this differs from the
     * wanted state, so repeated calls do nothing.
     */
    private var isOpenBar = false
    private var isShow = false
    /**
     * Mirrors the open state for observers; it starts true and setBarOpen writes it through value,
     * so it must be set from the main thread.
     */
    var checkShow: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Auto-hide timer from setData; opening the bar cancels it so it cannot close a bar that was
     * just opened.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Every assignment, even of the same value, sets the bookmark icon, so the icon always follows
     * the last known subscribed state.
     */
    private var isSubscribed: Boolean by Delegates.observable(false) { _, _, newValue ->
        menuBinding.viewerMenuTopSubscribed.setImageResource(if (newValue) R.drawable.ic_tab_bookmark_active else R.drawable.ic_tab_bookmark)
    }
    private var contentItem: ContentItem? = null
    private var chapterItem: ChapterItem? = null
    private var mActivity: ContentViewerActivity? = null
    private var mFragment: DetailFragment? = null

    private var _menuBinding: ItemDetailMenuTopBarBinding? = null
    /**
     * Throws if read before the two-argument constructor has inflated the layout.
     */
    internal val menuBinding get() = _menuBinding!!

    constructor(context: Context) : super(context)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Kept hidden while the layout is inflated and wired, then made visible at the end of the
        // constructor.
        visibility = GONE

        mActivity = context.findActivity() as? ContentViewerActivity
        // Read once here; if the activity has no DetailFragment at this point, mFragment stays
        // null and the fast-scroll checks and action callbacks are skipped.
        mFragment = mActivity?.mFragment as? DetailFragment?

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        _menuBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_detail_menu_top_bar, this, true)

        with(menuBinding) {
            viewerMenuTopBack.safeClick {
                nclick(NClick.CHAPTER_BACK, mActivity?.mComicId, mActivity?.mChapterId, contentType = contentItem?.type)
                mActivity?.finish()
            }
            // Does nothing until setData has stored contentItem. A 2000 ms bubble shows while the
            // request runs and is dismissed by either success callback.
            viewerMenuTopSubscribed.safeClick {
                try {
                    with(BubbleHelper) {
                        bubbleTimer?.cancel()
                        bubbleTimer = null
                    }
                    if (PopupHolder.popupWindow?.isShowing == true) PopupHolder.popupWindow?.dismiss()
                    PopupHolder.popupWindow = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                contentItem?.let { item ->
                    if (isSubscribed) {
                        BubbleHelper.show(context, type = 2, duration = 2000)
                        Api.service.deleteSubscribed(mutableListOf(ContentBody(item.id, item.type)))
                            .send({ data ->
                                onUnsubscribeSuccess(item, context, data)
                            })
                        // Removes the local library-update row at once, without waiting for the
                        // server reply; runBlocking makes the click wait until the IO work ends.
                        runBlocking {
                            withContext(Dispatchers.IO) {
                                DrasaviaApplication.appDataBase.libraryUpdateDao().deleteData(
                                    UserPreference.userId,
                                    item.id,
                                    AppPreference.LocaleLanguageCode
                                )
                            }
                        }
                    } else {
                        BubbleHelper.show(context, type = 2, duration = 2000)
                        // Unlike unsubscribing, subscribing touches no local database row.
                        Api.service.postSubscribed(item.type, item.id)
                            .send({ data ->
                                onSubscribeSuccess(item, context, data)
                            })
                    }
                }
            }
        }
        visibility = VISIBLE
        // isOpenBar starts false, so this call slides the bar in.
        show()
    }

    /**
     * Runs on the server's success reply; logs the change with keyword F, where subscribing logs
     * T.
     */
    private fun onUnsubscribeSuccess(item: ContentItem, context: Context, model:DefaultModel) {
        isSubscribed = false
        nclick(NClick.CONTENT_SUBSCRIBED, item.id, keyword = "F", contentType = contentItem?.type)
        context.showToast(R.string.msg_success_subscribed_cancel)
        BubbleHelper.dismiss()
    }

    private fun onSubscribeSuccess(item: ContentItem, context: Context, model:DefaultModel) {
        isSubscribed = true
        nclick(NClick.CONTENT_SUBSCRIBED, item.id, keyword = "T", contentType = contentItem?.type)
        context.showToast(R.string.msg_success_subscribed)
        // Only a new subscription also sends the AppsFlyer subscribe event.
        appsFlyerSubscribeEvent(item.id, item.type)
        BubbleHelper.dismiss()
    }

    /**
     * Drops the bubble popup and the references to the activity, fragment and timer; the binding
     * is kept, so menuBinding still works after this.
     */
    fun destroy() {
        try {
            with(BubbleHelper) {
                bubbleTimer?.cancel()
                bubbleTimer = null
            }
            if (PopupHolder.popupWindow?.isShowing == true) PopupHolder.popupWindow?.dismiss()
            PopupHolder.popupWindow = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mActivity = null
        mFragment = null
        countDownTimer = null
    }

    /**
     * Only an open bar is closed; any bubble popup is dismissed first so it is not left pointing
     * at a bar that slides away.
     */
    fun hide() {
        if (isOpenBar) {
            try {
                with(BubbleHelper) {
                    bubbleTimer?.cancel()
                    bubbleTimer = null
                }
                if (PopupHolder.popupWindow?.isShowing == true) PopupHolder.popupWindow?.dismiss()
                PopupHolder.popupWindow = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setBarOpen(false)
        }
    }

    fun setData(comicViewerViewModel: ContentViewerViewModel) {
        // Throws if the view model has no content yet.
        contentItem = comicViewerViewModel.content.value!!.data.content
        menuBinding.setData(comicViewerViewModel.content.value!!.data.chapter)
        chapterItem = comicViewerViewModel.content.value!!.data.chapter

        // A null subscribed flag leaves the previous state and icon unchanged.
        contentItem?.activity?.subscribed?.let { isSubscribed = it }

        // Hide the bar automatically one second after the data arrives
        countDownTimer?.cancel()
        // With the interval equal to the total, onTick does no work and onFinish calls hide after
        // 1000 ms.
        countDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                trace("### MENU START 1")
                hide()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Opening always tells the fragment true. On an open bar the bubble is dismissed and the
     * fragment gets false, but with isAtBottom true the bar is not hidden, e.g. toggle(true) on an
     * open bar leaves it shown.
     */
    fun toggle(isAtBottom : Boolean = false) {
        if (isOpenBar) {
            try {
                with(BubbleHelper) {
                    bubbleTimer?.cancel()
                    bubbleTimer = null
                }
                if (PopupHolder.popupWindow?.isShowing == true) PopupHolder.popupWindow?.dismiss()
                PopupHolder.popupWindow = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!isAtBottom){
                hide()
            }
            mFragment?.setActionPerformed(false)
        } else {
            show()
            mFragment?.setActionPerformed(true)
        }
    }

    fun show() {
        if (!isOpenBar) {
            setBarOpen(true)
        }
    }

    fun showBubble(){
        contentItem?.let {item ->
            val showBubblePopup = !isSubscribed && chapterItem?.salesConfig?.free == false
            trace("check showBubblePopup : $showBubblePopup")
            if (!isSubscribed) {
                // A null chapter or salesConfig does not match false, so no bubble shows; the
                // preference check is made per content id.
                if (chapterItem?.salesConfig?.free == false
                    && AppPreference.enableBubbleViewerSubscribed(item.id)) {
                    mActivity?.let { activity ->
                        val config = BubblePopupConfig(activity).apply {
                            type = BubblePopup.BubbleType.DETAIL_SUBSCRIBE
                            text = R.string.msg_show_bubble_detail_subscribe.toStringFromRes
                            textResId = R.style.bubble_text_subscribed
                            colorResId = R.color.bubble_background
                            iconResId = R.drawable.ic_bubble_arrow_viewer
                            // Config for a 6000 ms subscribe hint anchored to the bookmark button.
                            timeMillis = 6000L
                        }
                        with(PopupHolder(activity, config)) {
                            // Skipped while a notification bar is on screen.
                            if (notificationBar?.isShown != true) showAt(menuBinding.viewerMenuTopSubscribed)
                        }
                    }
                }
            }
        }

    }

    private fun setBarOpen(open: Boolean) {
        try {
            // Returns before any state changes while the fragment reports fast scrolling, so the
            // open flag, checkShow and position stay as they were.
            if (mFragment?.isFastScrolling() == true) return
            isOpenBar = open
            isShow = isOpenBar
            checkShow.value = open
            if (isOpenBar) {
                countDownTimer?.cancel()
                menuBinding.viewerMenuTopLayout.tween(
                    transYTo = 0f,
                    alphaTo = 1f,
                    millisec = 200L,
                )
            } else {
                // Closing moves the layout up by its own height, e.g. a 150 px bar to -150 px,
                // with alpha kept at 1 so it slides off rather than fading.
                menuBinding.viewerMenuTopLayout.tween(
                    transYTo = -menuBinding.viewerMenuTopLayout.run { height.toFloat() },
                    alphaTo = 1f,
                    millisec = 200L,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** The back button's click: logs it and closes the viewer. */
        @JvmStatic
        fun onBackClick(bar: ComicViewMenuTopBar, view: android.widget.ImageView) {
            // Does the same logging and finish as the back button listener; @JvmStatic makes it
            // callable as a static method from Java.
            nclick(NClick.CHAPTER_BACK, bar.mActivity?.mComicId, bar.mActivity?.mChapterId, contentType = bar.contentItem?.type)
            bar.mActivity?.finish()
        }
    }
}
