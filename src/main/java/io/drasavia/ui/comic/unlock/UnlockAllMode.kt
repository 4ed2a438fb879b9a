/*
 * Drives the unlock-all mode of a chapter unlock dialog. It logs the entry, fills the dialog's
 * list with the chapters that can be shown as unlockable, scrolls near the chapter the reader is
 * on, and wires the close, select-all and purchase buttons. The selection is held in each
 * ChapterItem's check flag, which the adapter, the toggle button and unlockAllViewUpdate all
 * share. unlockAllViewUpdate must run after every change to those flags so the counter, coin
 * totals and purchase button stay in step. A purchase sends guests to sign-in and users short of
 * coins to the coin store; otherwise it fetches a coin token, posts the unlock of all selected
 * chapter ids, and then asks the calling screen to reload.
 */
package io.drasavia.ui.comic.unlock

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.event.EventBus
import io.drasavia.library.extensions.click
import io.drasavia.library.extensions.replace
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.network.base.ERROR
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

/**
 * Works on a nullable dialog view; each method returns early, doing nothing or returning an empty
 * list, when rootView is null.
 */
class UnlockAllMode(val rootView: UnlockDialogView?) {

    /**
     * Sets up the whole mode in order: analytics, list contents and default selection, scroll
     * position, button labels, then the click handlers. The counters are refreshed once here so
     * they match the preselected chapter before any click.
     */
    @SuppressLint("ResourceAsColor")
    fun unlockAllMode() {
        // Shadows the property with a non-null local so the click handlers below can use it
        // without null checks.
        val rootView = this.rootView ?: return

        // The analytics content type depends on the hosting screen: the reader (ContentActivity),
        // the list host (EmptyActivity), or any other activity, which falls to the chapter
        // variant; the remaining arguments are the same in all three cases.
        if (rootView.activity is ContentActivity) {
            lcs(
                LCS.CONTENT_TYPE_UNLOCK_ALL.contentTypeLcs(rootView.contentItem.type),
                rootView.contentItem.id,
                rootView.chapterItem?.id,
                rootView.contentItem.chapterUnit
            )
        } else if (rootView.activity is EmptyActivity) {
            lcs(
                LCS.CONTENT_TYPE_LIST_UNLOCK_ALL.contentTypeLcs(rootView.contentItem.type),
                rootView.contentItem.id,
                rootView.chapterItem?.id,
                rootView.contentItem.chapterUnit
            )
        } else {
            lcs(
                LCS.CONTENT_TYPE_CHAPTER_UNLOCK_ALL.contentTypeLcs(rootView.contentItem.type),
                rootView.contentItem.id,
                rootView.chapterItem?.id,
                rootView.contentItem.chapterUnit
            )
        }

        // Select Default Position
        var position = 0
        // If the list has no UnlockAdapter, nothing is added to it and the scroll position stays
        // 0.
        rootView.binding.recyclerview?.let {
            (it.adapter as? UnlockAdapter)?.let { adapter ->
                val chapters = rootView.contentItem.getChapterList(rootView.isSortNew)
                var activityItemPosition = 0
                // Counts unlockable chapters seen before the last-read chapter, which makes it
                // that chapter's index in the filtered list built below.
                var _position = 0
                // Example: A visible, B hidden, C visible, D visible and last read gives _position
                // 1 after A and 2 after C, so D sets activityItemPosition to 2, its index among A,
                // C, D. Counting stops once activityItemPosition is non-zero.
                chapters.forEachIndexed { index, chapterItem ->
                    if (chapterItem.id == rootView.contentItem.activity.lastReadChapterId) {
                        activityItemPosition = _position
                    }
                    if (chapterItem.visibleUnlocked && activityItemPosition == 0) {
                        _position++
                    }
                }
                val _chapters = chapters.filter { it.visibleUnlocked }
                // A chapter passed in by the caller takes priority: it becomes the only checked
                // item, and its filtered index replaces the last-read position. If that chapter is
                // not in the filtered list, the last-read position is kept.
                if (rootView.chapterItem != null) {
                    _chapters.forEachIndexed { index, chapterItem ->
                        if (chapterItem.id == rootView.chapterItem?.id) {
                            chapterItem.check = true
                            activityItemPosition = index
                        } else {
                            chapterItem.check = false
                        }
                    }
                } else {
                    _chapters.forEach {
                        it.check = false
                    }
                }
                // Scrolls so the target sits about two rows below the top, or to the end when it
                // is near the bottom. With 10 items: target 5 gives 3, target 8 (above 7) gives 9,
                // and target 2 gives 0.
                position = if (activityItemPosition >= 3) {
                    if (activityItemPosition > _chapters.size - 3) {
                        _chapters.size - 1
                    } else activityItemPosition - 2
                } else 0
                adapter.addListItem(_chapters)
            }
        }

        // Scrolling happens after the items are added, so the position already falls within the
        // new list.
        rootView.binding.recyclerview?.scrollToPosition(position)
        rootView.binding.unlockedBtnAll.text = R.string.massage_unlock_mode_all.getToStringFromRes()
        rootView.binding.unlockedBtnAll.setTextStyle(2132017654)
        // Recounts the selection so the labels and totals match the chapter preselected above.
        unlockAllViewUpdate()
        rootView.binding.btnClose.safeClick {
            this.rootView?.dismiss()
        }

        // Toggles the whole selection: if any enabled chapter is unchecked, all are checked; if
        // all are checked, all are cleared. For example, with 3 enabled and 2 checked, the first
        // click checks all 3 and the second click clears them.
        rootView.binding.unlockedBtnAll.click {
            nclick(
                NClick.DIALOG_UNLOCKS,
                rootView.contentItem.id,
                rootView.chapterItem?.id,
                contentType = rootView.contentItem.type
            )
            val _filter =
                rootView.contentItem.chapters?.filter { it.enableUnlocked } ?: emptyList()
            val select = _filter.any { !it.check }
            _filter.forEach { it.check = select }
            // The check flags were changed directly on the items, so the whole list is redrawn to
            // show them.
            rootView.binding.recyclerview.adapter?.notifyDataSetChanged()
            unlockAllViewUpdate()
        }

        rootView.binding.unlockedBtnPurchaseLayout.setVisible(true)
        rootView.binding.unlockedBtnPurchaseLayout.safeClick {
            // Guests are sent to the account screen on its sign-in fragment, with the
            // warning-popup flag set, and the activity waits for a result under request code 90.
            if (UserPreference.isGuest) {
                val activity = rootView.activity
                val intent = Intent(activity, AccountActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                        AccountActivity.IS_SHOW_WARRING_POPUP to true
                    )
                )
                if (activity != null) {
                    activity.startActivityForResult(intent, 90, null)
                    activity.overridePendingTransition(2130771980, 2130771982)
                } else {
                    activity!!.startActivity(intent, null)
                }
            } else {
                // The refresh call also returns the current selection, so the ids and totals come
                // from the same list that the button shows.
                val chapters = unlockAllViewUpdate()
                // Chapter ids are sent as one comma-separated string, for example ids 11 and 12
                // become "11,12".
                val ids = chapters.map { it.id }.joinToString(",")
                val totalAmount = chapters.sumOf { it.salesConfig.price }
                val totalBackCoin =
                    chapters.sumOf {
                        it.salesConfig.coinBackPrice
                    }
                // A missing inventory counts as 0 coins, so any positive total goes to the coin
                // store. Example: 30 coins against a total of 45 opens the store, while a total of
                // 0 never does.
                if ((rootView.inventory?.countOfCoins ?: 0) < totalAmount) {
                    // Not enough coins: open the coin purchase screen
                    Bundle().apply {
                        putString(
                            "FRAGMENT",
                            PurchaseCoinListFragment::class.java.canonicalName
                        )
                    }.apply {
                        // The context is held weakly, and the launch is skipped if it is already
                        // gone. NEW_TASK lets the start succeed when the context is not an
                        // activity.
                        val contextReference = WeakReference(rootView.activity.getContext())
                        val intent = Intent(contextReference.get(), EmptyActivity::class.java)
                        intent.putExtras(this)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        contextReference.get()?.startActivity(intent)
                    }

                } else {
                    // When the store requires coin-use confirmation, the unlock runs only from the
                    // dialog's left button. The message shows the total as a plural coin count,
                    // and the link pairs a label with an in-app webview address built from the
                    // store's scheme.
                    if (StoreInfo.instance.isCoinUseCheck) {
                        ConfirmDialogBuilder(rootView.context, false)
                            .set(
                                message = rootView.context.getString(
                                    R.string.message_coin_use_only_paid_coin,
                                    rootView.context.resources.getQuantityString(
                                        R.plurals.coin,
                                        totalAmount,
                                        totalAmount
                                    )
                                ),
                                positive = R.string.coin_use.getToStringFromRes(),
                                negative = R.string.cancel.getToStringFromRes(),
                                leftClick = {
                                    BubbleHelper.showLoading(rootView.activity, 2, 6000)
                                    Api.service.getCoinToken()
                                        .send({ token ->
                                            Api.service.postChapterUnlockAll(
                                                rootView.contentItem.type,
                                                rootView.contentItem.id,
                                                ids,
                                                token.data.transaction.token,
                                                totalAmount.toString(),
                                                totalBackCoin.toString()
                                            ).sendWithMessage({
                                                rootView.context.let {
                                                    BubbleHelper.hideLoading()
                                                    when (rootView.callFrom) {
                                                        CallFrom.CONTENT_HOME -> {
                                                            EventBus.sendEvent("OnContentHomeReload")
                                                        }
                                                        CallFrom.CONTENT_LIST -> {
                                                            EventBus.sendEvent("OnContentListReload")
                                                        }
                                                        else -> {}
                                                    }
                                                    rootView.dismiss()
                                                }
                                            }, { _, code, _ ->
                                                if (ERROR.RELOAD.code == code) {
                                                    rootView.context.let {
                                                        BubbleHelper.hideLoading()
                                                        when (rootView.callFrom) {
                                                            CallFrom.CONTENT_HOME -> {
                                                                EventBus.sendEvent("OnContentHomeReload")
                                                            }
                                                            CallFrom.CONTENT_LIST -> {
                                                                EventBus.sendEvent("OnContentListReload")
                                                            }
                                                            else -> {}
                                                        }
                                                        rootView.prevState()
                                                    }
                                                }
                                            })
                                        })
                                },
                                transitionLink = (R.string.message_coin_use_only_paid_coin_link.getToStringFromRes()
                                        to "${StoreInfo.instance.prefixScheme}://webview/${Config.specialCommercialTransaction}")
                            )
                            .show()
                    } else {
                        // Same request chain as in the confirmation dialog, run at once. A fresh
                        // coin token is fetched first, and the unlock is posted only inside its
                        // success callback, because the post needs that token.
                        BubbleHelper.showLoading(rootView.activity, 2, 6000)
                        Api.service.getCoinToken()
                            .send({ token ->
                                Api.service.postChapterUnlockAll(
                                    rootView.contentItem.type,
                                    rootView.contentItem.id,
                                    ids,
                                    token.data.transaction.token,
                                    totalAmount.toString(),
                                    totalBackCoin.toString()
                                ).sendWithMessage({
                                    // On success the loading bubble is hidden, the screen that
                                    // opened the dialog is told to reload, and the dialog closes;
                                    // other callers get no reload event.
                                    rootView.context.let {
                                        BubbleHelper.hideLoading()
                                        when (rootView.callFrom) {
                                            CallFrom.CONTENT_HOME -> {
                                                EventBus.sendEvent("OnContentHomeReload")
                                            }
                                            CallFrom.CONTENT_LIST -> {
                                                EventBus.sendEvent("OnContentListReload")
                                            }
                                            else -> {}
                                        }
                                        rootView.dismiss()
                                    }
                                }, { _, code, _ ->
                                    if (ERROR.RELOAD.code == code) {
                                        rootView.context.let {
                                            BubbleHelper.hideLoading()
                                            when (rootView.callFrom) {
                                                CallFrom.CONTENT_HOME -> {
                                                    EventBus.sendEvent("OnContentHomeReload")
                                                }
                                                CallFrom.CONTENT_LIST -> {
                                                    EventBus.sendEvent("OnContentListReload")
                                                }
                                                else -> {}
                                            }
                                            rootView.prevState()
                                        }
                                    }
                                })
                            })
                    }
                }
            }
        }
    }

    /**
     * Recomputes the selection state from the unlockable chapters. It updates the "selected /
     * available" counter, the coin button totals, the toggle label and whether purchasing is
     * allowed, then returns the checked chapters. Both click handlers call it after changing
     * flags.
     */
    @SuppressLint("StringFormatInvalid")
    fun unlockAllViewUpdate(): List<ChapterItem> {
        val rootView = this.rootView ?: return emptyList()
        val _filter = rootView.contentItem.chapters?.filter { it.visibleUnlocked } ?: emptyList()

        val _select = _filter.filter { it.check }
        // Only chapters that can actually be unlocked count toward the denominator; visible
        // chapters that are not unlockable are left out.
        val _notUnlock = _filter.filter { it.enableUnlocked }

        // Example: 2 checked out of 5 unlockable gives "2 / 5". The count 2 is then recolored in
        // place, using the brand color when something is selected and grey otherwise.
        val selectedStr = "${_select.size} / ${_notUnlock.size}"
        val textColor = if (_select.isNotEmpty()) R.color.brand_color else R.color.txt_color_999
        rootView.binding.unlockedSelectAmout.text = rootView.context.resources.getString(
            R.string.manga_unlock_select_amount,
            selectedStr
        )
        rootView.binding.unlockedSelectAmout.replace(
            selectedStr = _select.size.toString(),
            colorRes = textColor
        )

        // Passes the summed price, original price and coin-back amount of the selected chapters,
        // so each selected chapter adds its own values to the totals.
        rootView.setCoinButton(
            rootView.binding.unlockedBtnPurchase,
            R.string.massage_unlock_mode_all_unlock,
            _select.sumOf { it.salesConfig.price },
            _select.sumOf { it.salesConfig.originalPrice },
            rootView.binding.unlockedBtnCoinback,
            _select.sumOf { it.salesConfig.coinBackPrice }
        )

        // The label offers "select all" while any chapter's check flag differs from its
        // enableUnlocked flag. It offers cancel only when exactly the enabled chapters are
        // checked: with A and B enabled and checked and C disabled and unchecked, the label reads
        // cancel.
        val all = _filter.any { it.check != it.enableUnlocked }
        rootView.binding.unlockedBtnAll.text =
            (if (all) R.string.massage_unlock_mode_all else R.string.massage_unlock_mode_all_cancel).getToStringFromRes()

        // With nothing selected, the purchase area is neither clickable nor enabled and is drawn
        // grey, so a purchase never starts with an empty id list.
        rootView.binding.unlockedBtnPurchaseLayout.isClickable = _select.size > 0
        rootView.binding.unlockedBtnPurchaseLayout.isEnabled = _select.size > 0
        if (_select.size == 0) {
            rootView.binding.unlockedBtnPurchaseLayout.setBackgroundResource(R.drawable.bg_btn_coin_rect_gray)
        } else
            rootView.binding.unlockedBtnPurchaseLayout.setBackgroundResource(R.drawable.bg_btn_coin_select_round_red)
        // The caller uses this list for the ids and totals it sends.
        return _select
    }

    companion object {
        /** The close button's click: closes the unlock dialog. */
        @JvmStatic
        fun dismissDialog(mode: UnlockAllMode, view: android.widget.TextView) {
            mode.rootView?.dismiss()
        }
    }
}
