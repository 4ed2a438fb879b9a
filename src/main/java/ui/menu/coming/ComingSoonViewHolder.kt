/*
 * Binds one cell of the coming-soon menu: a ComingSoonItem drives either a countdown layout or a
 * released layout. The countdown layout has a trial tag, a comment count and a notification
 * toggle; the released layout has a read tag and a favourite label. The holder inflates
 * cell_menu_coming itself, and each method casts ItemViewHolder's data binding to
 * CellMenuComingBinding before touching views. bind first resets visibilities and texts, then
 * picks a branch by the remaining publication count. Toggling notifications calls the API, and its
 * success callbacks write the new flag back into the item and redraw the toggle through
 * updateNotificationState.
 */
package ui.menu.coming

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.callbacks.SwitchFunction
import io.drasavia.R
import io.drasavia.analysis.NClick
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
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.menu.MenuItemListener
import io.drasavia.utils.getQuantityTime
import io.drasavia.utils.openScheme
import io.drasavia.utils.openViewer
import ui.recycler.ItemViewHolder

/**
 * The layout is inflated with no parent, so layout attributes on its root are not resolved against
 * a container at inflation time.
 */
class ComingSoonViewHolder(
    val context: Context
) : ItemViewHolder(LayoutInflater.from(context).inflate(io.drasavia.R.layout.cell_menu_coming, null)) {

    /**
     * Only the left drawable slot gets an icon and the zeros clear the other three: true shows the
     * receiving text with an orange check, false the not-receiving text with a grey plus.
     */
    fun updateNotificationState(notification: Boolean) {
        (binding as CellMenuComingBinding?)?.let { view ->
            if (notification) {
                view.menuComingBottomText.text =
                    R.string.menu_notification_receiving_toggle.getToStringFromRes()
                view.menuComingBottomText.setCompoundDrawablesWithIntrinsicBounds(
                    io.drasavia.R.drawable.ic_check_bold,
                    0,
                    0,
                    0
                )
                view.menuComingBottomText.setCompoundDrawablesTint(R.color.colorOrange)
            } else {
                view.menuComingBottomText.text =
                    R.string.menu_notification_not_receiving_toggle.getToStringFromRes()
                view.menuComingBottomText.setCompoundDrawablesWithIntrinsicBounds(
                    io.drasavia.R.drawable.ic_plus,
                    0, 0,
                    0
                )
                view.menuComingBottomText.setCompoundDrawablesTint(R.color.colorGrayDarker)
            }
        }
    }

    /**
     * Any other type returns at once, before the reset below, so the cell keeps whatever it showed
     * last.
     */
    override fun bind(value: Any?) {
        if (value !is ComingSoonItem) return

        // With config_tabletColumns of 4, 4 - 2 = 2 > 1 gives a pad, so hidden views stay
        // INVISIBLE and keep their space; with 3, 1 > 1 fails and they collapse as GONE.
        val isPad = context.resources.getInteger(R.integer.config_tabletColumns) - 2 > 1
        val visibilityRemained = if (isPad) View.INVISIBLE else View.GONE
        (binding as CellMenuComingBinding?)?.let { view ->
            view.data = value.content

            val hasTrial = value.hasTrial
            val trialChapterId = value.trialChapterId
            val remained = value.publicationRemained
            val loginCommentCountEnabled = value.commentEnabled
            val commentCount = value.totalComments

            // A positive count selects the countdown branch below; zero or less selects the
            // released branch.
            var remainedCountL: Long = remained.initNull(0L)
            // Optional views are hidden and texts blanked before branching, because a recycled
            // holder may still show another item's content and each branch turns on only what it
            // needs.
            view.menuComingInfoLayout.visibility = visibilityRemained
            view.menuComingInfoText.visibility = visibilityRemained
            view.menuComingCommentText.visibility = visibilityRemained
            view.menuComingCommentText.visibility = visibilityRemained

            view.menuComingInfoText.text = ""
            view.menuComingCommentText.text = ""
            view.menuComingBottomText.text = ""
            view.menuComingCommentText.text = ""
            // The theme colour background is set before branching, so both layouts get it.
            view.comicRoundimage.setBackgroundColor(value.content.getThemeColorValue());
            /*Coming情報表示**/
            if (remainedCountL > 0) {
                view.menuComingRemainedText.visibility = View.VISIBLE
                // An empty result falls back to a one-day label, so the countdown never shows
                // blank; a remaining count that getQuantityTime renders as nothing still reads as
                // 1 plus the day unit.
                var s = context.getQuantityTime(remainedCountL)
                if (s.isEmpty()) {
                    s = "1 " + R.string.menu_publication_pop_remained_day.getToStringFromRes()
                }
                // The time string fills the placeholder of
                // default_coming_soon_cell_remained_label.
                view.menuComingRemainedText.text =
                    view.getStringFromRes(
                        R.string.default_coming_soon_cell_remained_label,
                        s
                    )

                // The trial tag and the comment link appear only when the item has a trial
                // chapter; otherwise the info views stay hidden from the reset above.
                if (hasTrial) {
                    view.menuComingInfoLayout.visibility = View.VISIBLE
                    view.menuComingInfoText.visibility = View.VISIBLE
                    view.menuComingInfoText.text =
                        R.string.coming_soon_cell_tag_trial.getToStringFromRes()
                    view.menuComingInfoText.setBackgroundDrawable(io.drasavia.R.color.colorOrange, radius = 12f)

                    if (loginCommentCountEnabled) {
                        view.menuComingInfoLayout.visibility = View.VISIBLE
                        view.menuComingCommentText.visibility = View.VISIBLE
                        view.menuComingCommentText.text = commentCount.toString()
                        // The click is logged first and then opens comments for the trial chapter,
                        // always with contentType comic; nothing is started when the context is
                        // not a FragmentActivity.
                        view.menuComingCommentText.safeClick {
                            nclick(
                                NClick.CHAPTER_COMMENT,
                                value.content.id,
                                trialChapterId,
                                type = value.content.type
                            )
                            if (context is FragmentActivity) {
                                context.startActivity(
                                    Intent(
                                        context,
                                        CommentActivity::class.java
                                    ).also { intent ->
                                        intent.putExtras(
                                            bundleOf(
                                                "contentType" to "comic",
                                                "contentId" to value.content.id,
                                                "chapterId" to trialChapterId,
                                            )
                                        )
                                    },
                                    null
                                )
                            }
                        }
                    }
                }
                // Tapping the cell logs a content click and opens the viewer at the trial chapter
                // in coming-soon mode; magazine content passes isProduction false.
                view.root.setClickable(true)
                view.root.safeClick {
                    nclick(NClick.CONTENT, value.content.id, type = value.content.type)
                    context.openViewer(
                        value.content.type,
                        value.content.id,
                        trialChapterId,
                        true,
                        isComingSoon = true,
                        isProduction = !value.content.isMagazineType()
                    )
                }
                // The toggle's starting state comes from the item's stored notification flag.
                updateNotificationState(value.notification)

                // The request depends on value.notification at tap time: true deletes the
                // subscription, false posts one.
                view.menuComingBottomLayout.safeClick {
                    if (value.notification) {
                        Api.service.deleteComingSoonPush(
                            value.content.type, value.content.id
                        ).sendWithMessage({
                            nclick(
                                NClick.COMING_NOTIFICATION,
                                value.content.id,
                                resultType = "N",
                                type = value.content.type
                            )
                            // Writing the flag back into the item keeps the next tap and any later
                            // rebind of this item in step with the server.
                            value.notification = false
                            updateNotificationState(value.notification)
                            view.showToast(R.string.coming_soon_notification_off_toast)
                        }, { _, statusCode, _ ->
                            if (statusCode == 301) {
                                ConfirmDialogBuilder(context, false)
                                    .set(
                                        message = "作品は公開されました。公開された作品をお楽しみください。",
                                        positiveTag = R.string.button_confirm.getToStringFromRes(),
                                        positiveAction = {
                                            context.openScheme("${StoreInfo.instance.prefixScheme}://${value.content.type}/${value.content.id}")
                                        }
                                    )
                                    .show()
                            }
                            // After any failure, 301 or not, the owning menu's getContent is
                            // called when a listener is bound; a listener that is not a
                            // MenuItemListener makes this cast throw.
                            val listener = view.listener
                            if (listener != null) {
                                (listener as MenuItemListener).owner.getContent()
                            }
                        })
                    } else {
                        // Subscribing mirrors the delete path above, with the opposite flag, log
                        // result and toast.
                        Api.service.postComingSoonPush(
                            value.content.type, value.content.id
                        ).sendWithMessage({
                            nclick(
                                NClick.COMING_NOTIFICATION,
                                value.content.id,
                                resultType = "Y",
                                type = value.content.type
                            )

                            // On success the flag becomes true, the toggle is redrawn from it and
                            // the notification-on toast is shown.
                            value.notification = true
                            updateNotificationState(value.notification)
                            view.showToast(R.string.coming_soon_notification_on_toast)
                        }, { _, statusCode, message ->
                            if (statusCode == 301) {
                                // Unlike the delete path, which shows fixed text, this dialog
                                // shows the message passed to the failure callback.
                                ConfirmDialogBuilder(context, false)
                                    .set(
                                        message =message,
                                        positiveTag = R.string.button_confirm.getToStringFromRes(),
                                        positiveAction = {

                                            context.openScheme("${StoreInfo.instance.prefixScheme}://${value.content.type}/${value.content.id}")
                                        }
                                    )
                                    .show()
                            }
                            val listener = view.listener
                            if (listener != null) {
                                (listener as MenuItemListener).owner.getContent()
                            }
                        })
                    }
                    updateNotificationState(true)
                }
                /*ここまで Coming情報**/
            } else {
                /*残り日数**/
                view.menuComingRemainedText.visibility = visibilityRemained
                // In the released branch the countdown is hidden with the same pad-dependent
                // visibility as the other optional views, and its text is cleared.
                view.menuComingRemainedText.text = ""

                /*読む**/
                view.menuComingInfoLayout.visibility = View.VISIBLE
                // The info tag changes from the trial label to a read label on a different
                // background colour.
                view.menuComingInfoText.visibility = View.VISIBLE
                view.menuComingInfoText.text = R.string.my_page_tab_read_item.getToStringFromRes()
                view.menuComingInfoText.setBackgroundDrawable(io.drasavia.R.color.colorNyuAlpha, radius = 12f)

                // The cell click here goes through SwitchFunction with 6, the item and this
                // holder, in place of the inline viewer call of the countdown branch.
                view.root.safeClick(SwitchFunction(6, value, this))

                // This is the same comment link as in the countdown branch, but here it does not
                // depend on a trial chapter.
                if (loginCommentCountEnabled) {
                    view.menuComingInfoLayout.visibility = View.VISIBLE
                    view.menuComingCommentText.visibility = View.VISIBLE
                    view.menuComingCommentText.text = commentCount.toString()
                    view.menuComingCommentText.safeClick {
                        nclick(
                            NClick.CHAPTER_COMMENT,
                            value.content.id,
                            trialChapterId,
                            type = value.content.type
                        )
                        if (context is FragmentActivity) {
                            context.startActivity(
                                Intent(
                                    context,
                                    CommentActivity::class.java
                                ).also { intent ->
                                    intent.putExtras(
                                        bundleOf(
                                            "contentType" to "comic",
                                            "contentId" to value.content.id,
                                            "chapterId" to trialChapterId,
                                        )
                                    )
                                },
                                null
                            )
                        }
                    }
                }
                /*お気に入り**/
                view.menuComingBottomLayout.setOnClickListener(null)
                // The click listener was cleared just above, so a toggle left from an earlier
                // upcoming item cannot fire; the bottom area becomes a fixed favourite label with
                // the favourite icon.
                view.menuComingBottomText.text =
                    R.string.my_page_tab_favorite_icon_description.getToStringFromRes()

                view.menuComingBottomText.setCompoundDrawablesTint(R.color.colorGrayDarker)
                view.menuComingBottomText.setCompoundDrawablesWithIntrinsicBounds(
                    io.drasavia.R.drawable.ic_favorite_true_on,
                    0,
                    0, 0
                )
            }
        }
    }
}
