/*
 * Binds one coming-soon title into a menu grid cell and wires its clicks. setContent picks one of
 * two layouts from the remaining publication time: while time remains, the cell shows a countdown,
 * an optional trial badge and comment count, and a bottom button that registers or removes a
 * release push through Api.service; once nothing remains, it shows a released badge and opens the
 * title screen instead. setNotificationState is the single place that draws the bottom button's
 * label, icon and tint, and the toggle calls it again from its callbacks after changing
 * item.notification. Failures are reported to the optional MenuListener through onFailEnd.
 */
package io.drasavia.ui.menu.holder

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.ui.comment.CommentActivity
import android.view.LayoutInflater
import android.view.View
import io.drasavia.analysis.Ga4Event
import io.drasavia.analysis.NClick
import io.drasavia.analysis.ga4Event
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.CellMenuComingBinding
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.initNull
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.setCompoundDrawablesTint
import io.drasavia.library.extensions.showToast
import io.drasavia.model.ComingSoonItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.utils.getQuantityTime
import io.drasavia.utils.openScheme
import io.drasavia.utils.openViewer
import jp.drasavia.R
import io.drasavia.ui.menu.adapter.BaseMenuHolder
import io.drasavia.ui.menu.adapter.MenuListener

/**
 * The cell is inflated with no parent. DATA is left open, so setContent acts only when it receives
 * a ComingSoonItem and leaves the views as they are for any other value.
 */
class MenuComingHolder<DATA>(val context: Context, val listener: MenuListener?) : BaseMenuHolder<CellMenuComingBinding, DATA>(LayoutInflater.from(context).inflate(R.layout.cell_menu_coming, null)) {

    /**
     * Read-only view of the base holder's _binding. It is nullable, so every view write below is
     * wrapped in binding?.apply and silently does nothing without a binding.
     */
    val binding: CellMenuComingBinding? get() = _binding

    override fun setContent(data: DATA) {
        if (data is ComingSoonItem) {
            // Hidden views keep their space only on wide grids: 4 columns gives 4 - 2 = 2 > 1, so
            // INVISIBLE; 3 columns gives 1 > 1 false, so GONE.
            val keepsSpace = context.resources.getInteger(R.integer.menu_grid_columns) - 2 > 1
            binding?.apply {
                val item = data
                this.data = item.content
                val hasTrial = item.hasTrial
                val trialChapterId = item.trialChapterId
                val remainingPublic = item.publicationRemained
                val commentEnabled = item.commentEnabled
                val commentCount = item.totalComments
                val hiddenVisibility = if(keepsSpace) View.INVISIBLE else View.GONE
                val remained = initNull(remainingPublic, 0L)
                // Every optional view is hidden and cleared first, because holders are recycled
                // and a row may still show text or badges from a title bound earlier.
                menuComingInfoLayout.visibility = hiddenVisibility
                menuComingInfoText.visibility = hiddenVisibility
                menuComingCommentText.visibility = hiddenVisibility
                menuComingCommentText.visibility = hiddenVisibility
                menuComingInfoText.text = ""
                menuComingCommentText.text = ""
                menuComingBottomText.text = ""
                menuComingCommentText.text = ""
                comicRoundimage.setBackgroundColor(item.content.getThemeColorValue())
                // A positive remained value is treated as not yet released; zero, including the 0L
                // fallback passed to initNull, takes the released branch.
                if (remained > 0){
                    menuComingRemainedText.visibility = View.VISIBLE
                    var remainedString = context.getQuantityTime(remained)
                    // Replaces an empty duration with one unit of R.string.min, so the countdown
                    // label is never blank.
                    if (remainedString.isEmpty()){//최소단위
                        remainedString = "1 ${getToStringFromRes(R.string.min)}"
                    }
                    menuComingRemainedText.text = getStringFromRes(this,R.string.until_release,remainedString)
                    // The trial badge is shown only when the title has a trial, and the comment
                    // count only when comments are also enabled, so a title without a trial shows
                    // no comment count before release.
                    if (hasTrial){
                        menuComingInfoLayout.visibility = View.VISIBLE
                        menuComingInfoText.visibility = View.VISIBLE
                        menuComingInfoText.text = getToStringFromRes(R.string.can_read_trial)
                        menuComingInfoText.setBackgroundDrawable(R.color.badge_up, radius = 12f)
                        if (commentEnabled){
                            menuComingInfoLayout.visibility = View.VISIBLE
                            menuComingCommentText.visibility = View.VISIBLE
                            menuComingCommentText.text = commentCount.toString()
                            menuComingCommentText.safeClick {
                                nclick(NClick.CHAPTER_COMMENT, item.content.id, trialChapterId, contentType = item.content.type)
                                // Comments open in the comment screen, as from the viewers.
                                context.startActivity(Intent(context, CommentActivity::class.java).putExtras(bundleOf(
                                        "contentId" to item.content.id, "chapterId" to trialChapterId, "contentType" to item.content.type
                                    )))
                            }
                        }
                    }
                    // Makes the whole cell tappable even when no child view has a click handler.
                    root.isClickable = true
                    this.root.safeClick {
                        nclick(NClick.CONTENT, item.content.id, contentType = item.content.type)
                        // Opens the coming-soon viewer of the title.
                        context.openViewer(item.content.type, item.content.id, 0, isComingSoon = true)
                    }

                    // Draws the button from the stored flag before any click, so a rebound row
                    // shows the current subscription.
                    setNotificationState(item.notification)
                    this.menuComingBottomLayout.safeClick {
                        // Reads item.notification at click time, not bind time, so repeated taps
                        // alternate between delete and post as the success callbacks flip the
                        // flag.
                        if (item.notification) {
                            Api.service.deleteComingSoonPush(item.content.type, item.content.id).sendWithMessage(
                                    {
                                        nclick(NClick.COMING_NOTIFICATION, item.content.id, contentType = item.content.type, keyword = "N")
                                        // The flag lives on the item, so it carries over when the
                                        // same item is bound again later.
                                        item.notification = false
                                        setNotificationState(item.notification)
                                        ga4Event(Ga4Event.COMING_SOON_NOTIFICATION_OFF,
                                                "id" to item.content.id,
                                                "screen" to "list")
                                        context.showToast(R.string.unset_release_notification_completed)
                                    }, { _, jpCode, message ->
                                if (jpCode == 301) {
                                    CGDialog(context, false).set("", "作品は公開されました。公開された作品をお楽しみください。", getToStringFromRes(R.string.ok), "", {
                                        context.openScheme(StoreInfo.instance.prefixScheme + "://" + item.content.type + "/" + item.content.id)
                                    }).show()
                                }
                                // onFailEnd is called on every failure, whether or not the 301
                                // dialog was shown.
                                this@MenuComingHolder.listener?.onFailEnd()
                            })
                        } else {
                            // Registration request; on success the flag becomes true and the
                            // button switches to its unset label.
                            Api.service.postComingSoonPush(item.content.type, item.content.id).sendWithMessage(
                                    {
                                        nclick(NClick.COMING_NOTIFICATION, item.content.id, contentType = item.content.type, keyword = "Y")
                                        item.notification = true
                                        setNotificationState(item.notification)
                                        ga4Event(Ga4Event.COMING_SOON_NOTIFICATION_ON,
                                                "id" to item.content.id,
                                                "screen" to "list")
                                        context.showToast(R.string.set_release_notification_completed)
                                    }, { _, jpCode, message ->
                                setNotificationState(item.notification)
                                if (jpCode==301){
                                    // Unlike the delete path, this dialog shows the server's
                                    // message rather than a fixed text.
                                    CGDialog(context, false).set("",message,getToStringFromRes(R.string.ok),"",{
                                        context.openScheme(StoreInfo.instance.prefixScheme + "://" +item.content.type+"/"+ item.content.id)
                                    }).show()
                                }
                                this@MenuComingHolder.listener?.onFailEnd()
                            } )
                        }
                        // Runs right after the request is queued, before either callback fires, so
                        // the label already reads "unset" while the call is in flight; the callbacks
                        // then set the real state from item.notification.
                        setNotificationState(true)
                    }
                }else{
                    // The released branch never calls setNotificationState. The bottom label is
                    // overwritten with "read" and any toggle click left from a recycled row is removed.
                    menuComingRemainedText.visibility = hiddenVisibility
                    menuComingRemainedText.text = ""
                    menuComingInfoLayout.visibility = View.VISIBLE
                    menuComingInfoText.visibility = View.VISIBLE
                    menuComingInfoText.text = getToStringFromRes(R.string.released)
                    menuComingInfoText.setBackgroundDrawable(R.color.primary, radius = 12f)
                    // Released titles open ContentActivity with type, id and theme colour, not the
                    // coming-soon viewer.
                    root.safeClick {
                        nclick(NClick.CONTENT, item.content.id, contentType = item.content.type)
                        context.startActivity(Intent(context, ContentActivity::class.java).putExtras(bundleOf(
                                ContentActivity.INTENT_CONTENT_TYPE to item.content.type,
                                ContentActivity.INTENT_CONTENT_ID to item.content.id,
                                "contentColor" to item.content.getThemeColorValue()
                        )))
                    }
                    // The comment button here does not depend on hasTrial, and it still passes
                    // trialChapterId as the chapter to open.
                    if (commentEnabled){
                        menuComingInfoLayout.visibility = View.VISIBLE
                        menuComingCommentText.visibility = View.VISIBLE
                        menuComingCommentText.text = commentCount.toString()
                        menuComingCommentText.safeClick {
                            nclick(NClick.CHAPTER_COMMENT,item.content.id,trialChapterId, contentType = item.content.type)
                            context.startActivity(Intent(context, CommentActivity::class.java).putExtras(bundleOf(
                                    "contentId" to item.content.id, "chapterId" to trialChapterId, "contentType" to item.content.type
                                )))
                        }
                    }
                    menuComingBottomLayout.setOnClickListener(null)
                    menuComingBottomLayout.isClickable = false
                    // The bottom label becomes a plain read prompt with the open-book icon,
                    // replacing whatever setNotificationState drew on a recycled row.
                    menuComingBottomText.text = getToStringFromRes(R.string.goto_read)
                    menuComingBottomText.setCompoundDrawablesTint(R.color.gray010)
                    menuComingBottomText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_open_book,0,0,0)
                }
            }
        }
    }
    /**
     * true means a release push is registered, so the button offers removal with the success icon
     * tinted badge_up; false offers registration with the bell tinted gray010.
     */
    fun setNotificationState(state: Boolean) {
        binding?.apply {
            if (state) {
                this.menuComingBottomText.text = getToStringFromRes(R.string.unset_release_notification)
                this.menuComingBottomText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_success, 0, 0, 0)
                this.menuComingBottomText.setCompoundDrawablesTint(R.color.badge_up)
            } else {
                this.menuComingBottomText.text = getToStringFromRes(R.string.set_release_notification)
                this.menuComingBottomText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_bell, 0, 0, 0)
                this.menuComingBottomText.setCompoundDrawablesTint(R.color.gray010)
            }
        }
    }
}
