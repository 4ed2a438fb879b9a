/*
 * Routes taps on a content's chapters and reacts to server error codes for the content home
 * screen. A tap opens the viewer directly, shows a toast for an aborted chapter, or shows
 * UnlockDialogView, and the chapter handlers then log an nclick event. errorHandle closes the
 * activity for three ERROR codes, reading and clearing AppPreference.applinkWebUrl on the
 * mature-content path.
 */
package io.drasavia.ui.comic.home

import android.app.Activity
import android.content.Context
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isNotNull
import io.drasavia.library.extensions.showBottomSheetDialogIfActive
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.network.base.ERROR
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.comic.popup.ChargeHelpView
import io.drasavia.ui.comic.unlock.CallFrom
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.utils.openScheme
import io.drasavia.utils.openViewer

private const val REQUEST_CODE = 1

/**
 * Codes other than NOT_ACCEPT_MATURE, ACTIVITY_FINISH and NOT_FOUND fall through with no effect,
 * so the activity stays open.
 */
fun errorHandle(errorCode: Int, message: String, activity: Activity) {
    if (errorCode == ERROR.NOT_ACCEPT_MATURE.code) {
        activity.showToast(message, 0)
        delayed(1000L) {
            // A pending app link is handed to the browser before the screen closes.
            if (AppPreference.applinkWebUrl.isNotNull() && !AppPreference.applinkWebUrl.isNullOrEmpty()) {
                val uri = "${StoreInfo.instance.prefixScheme}://applinkoutbrowser/${AppPreference.applinkWebUrl}"
                activity.openScheme(uri)
                // Reset to empty so the non-empty check above fails next time and the same link is
                // not handed to the browser twice.
                AppPreference.applinkWebUrl = ""
                activity.finish()
            } else activity.finish()
        }
    } else if (errorCode == ERROR.ACTIVITY_FINISH.code) {
        // Both buttons finish with a transition, so whichever the user picks the screen closes.
        ConfirmDialogBuilder(activity, false).set(
            message = message,
            positive = R.string.ALBEL_BACK.getToStringFromRes(),
            rightClick = { activity.finishAfterTransition() },
            leftClick = { activity.finishAfterTransition() }
        ).show()
    } else if (errorCode == ERROR.NOT_FOUND.code) {
        activity.showToast(message, 0)
        delayed(1000L) { activity.finish() }
    }
}

fun onClickChapter(
    content: ContentItem,
    chapter: ChapterItem,
    showPeriodFreeBtn: Boolean,
    callFrom: CallFrom,
    activity: Activity
) {
    // As && binds tighter than ||, this is (free and no period-free button) or rented/unlocked;
    // e.g. a free, unrented chapter with showPeriodFreeBtn true takes the else branch.
    if (showPeriodFreeBtn.not() && chapter.salesConfig.free || chapter.rentedOrUnlocked) {
        // An unlocked chapter opens by its own id; otherwise freeChapterId is used when present,
        // falling back to id.
        val chapterId = if (chapter.activity.unlocked) chapter.id else chapter.freeChapterId ?: chapter.id
        activity.openViewer(
            content.type,
            content.id,
            chapterId,
            true,
            1
        )
    } else {
        if (chapter.aborted == true) {
            activity.showToast(activity.resources.getString(R.string.msg_ep_canceled))
        } else UnlockDialogView(
            activity,
            content,
            chapter,
            showPeriodFreeBtn = showPeriodFreeBtn,
            callFrom = callFrom
        ).show()
    }
    // Logged after every branch, whether the viewer opened, a toast showed or the dialog appeared.
    nclick(NClick.CONTENT_CHAPTER, content.id, chapter.id, contentType = content.type)
}

fun onClickFreeRentInfo(context: Context) {
    context.showBottomSheetDialogIfActive(ChargeHelpView(context))
}

fun onClickPrice(
    content: ContentItem,
    chapter: ChapterItem,
    showPeriodFreeBtn: Boolean,
    callFrom: CallFrom,
    activity: Activity
) {
    if (chapter.aborted == true) {
        activity.showToast(activity.resources.getString(R.string.msg_ep_canceled))
    } else UnlockDialogView(
        activity,
        content,
        chapter,
        showPeriodFreeBtn = showPeriodFreeBtn,
        callFrom = callFrom
    ).show()
    nclick(NClick.CONTENT_CHAPTER, content.id, chapter.id, contentType = content.type)
}

fun onClickReadFreeNow(content: ContentItem, chapter: ChapterItem, context: Context) {
    // Opens freeChapterId when set, else the chapter's own id, without checking unlock state.
    context.openViewer(
        content.type,
        content.id,
        chapter.freeChapterId ?: chapter.id,
        true,
        1
    )
    nclick(NClick.CONTENT_CHAPTER_FREE, content.id, chapter.id, contentType = content.type)
}

fun onClickTrial(content: ContentItem, chapter: ChapterItem, context: Context) {
    // Same viewer call as the free path but with the chapter's own id and false as the fourth
    // argument.
    context.openViewer(
        content.type,
        content.id,
        chapter.id,
        false,
        1
    )
    nclick(NClick.CONTENT_CHAPTER_TRIAL, content.id, chapter.id, contentType = content.type)
}

fun unlockAll(
    activity: Activity,
    content: ContentItem,
    isSortNew: Boolean = false,
    callFrom: CallFrom
) {
    // No chapter is passed, unlike the per-chapter unlock calls.
    UnlockDialogView(activity, content, isSortNew = isSortNew, callFrom = callFrom).show()
}
