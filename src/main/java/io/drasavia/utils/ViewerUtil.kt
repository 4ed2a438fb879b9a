/*
 * Opens a chapter viewer screen for a piece of content. openViewer first checks the Wi-Fi-only
 * setting, then builds an intent for either the coming-soon viewer or the content viewer and
 * starts it, for a result when a request code and an Activity are given. openViewerFromContinue
 * logs a click event, opens the content screen right away, then looks up the saved reading
 * position in the local database off the main thread and calls openViewer with it.
 */
package io.drasavia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import app.vector.ActivityStarter

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isWifiConnected
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.comingsoon.compose.ComingSoonViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.ConfirmDialogBuilder

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun Context.openViewer(
    type: String,
    contentId: Int,
    chapterId: Int,
    isProductType: Boolean = true,
    requestCode: Int? = null,
    flag: Int? = null,
    isComingSoon: Boolean = false,
    isFromPreview: Boolean = false,
    isComic: Boolean = true,
    position: Float = 0f
) {
    val isAvailable = AppPreference.isNetWorkAvailable
    val isWifiOnly = AppPreference.isWifiOnly

    // When the network is available, Wi-Fi-only is on and the device is not on Wi-Fi, a confirm
    // dialog is shown instead of opening anything.
    if (isAvailable && isWifiOnly && !this.isWifiConnected()) {
        ConfirmDialogBuilder(this, false).set(
            title = getToStringFromRes(R.string.use_wi_fi_device_only),
            positive = getToStringFromRes(R.string.all_allow),
            negative = getToStringFromRes(R.string.all_cancel),
            rightClick = { AppPreference.isWifiOnly = false }
        ).show()
        return
    }

    // For example, isProductType false gives "trial" as the chapter file sales type.
    val salesType = if (isProductType) "product" else "trial"
    // These extras go only to the content viewer; the coming-soon viewer receives just the content
    // type and id.
    val pairs = mapOf(
        "contentType" to type,
        "contentId" to contentId,
        "chapterId" to chapterId,
        "scrollPosition" to position,
        "chapterFileSalesType" to salesType,
        "isFromPreview" to isFromPreview
    )
    if (isComic) {
        if (isComingSoon) {
            val intent =
                Intent(this, ComingSoonViewerActivity::class.java).putExtras(
                    bundleOf("contentType" to type, "contentId" to contentId)
                )
            // A non-null flag replaces all of the intent's flags.
            flag?.let { intent.flags = it }
            // startActivityForResult and the transition call need an Activity, so any other
            // Context falls back to a plain start with no result.
            if (requestCode != null && this is Activity) {
                startActivityForResult(intent, requestCode, null)
                overridePendingTransition(R.anim.not_change, R.anim.bottom_exit)
            } else {
                startActivity(intent, null)
            }
        } else {
            val intent = Intent(this, ContentViewerActivity::class.java).apply {
                putExtras(bundleOf(*pairs.toList().toTypedArray()))
                // Any flags are replaced with single-top, so the flag argument has no effect on
                // this path.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            if (requestCode != null && this is Activity) {
                startActivityForResult(intent, requestCode, null)
                overridePendingTransition(R.anim.not_change, R.anim.bottom_exit)
            } else {
                startActivity(intent, null)
            }
        }
    }
}

fun Context.openViewerFromContinue(
    isMagazin: Boolean,
    contentType: String,
    contentId: Int,
    chapterId: Int
) {
    // The click event is logged before any screen is opened.
    nclick(NClick.HOME_CONTINUE, contentId, chapterId, contentType = contentType)
    val pairs = arrayOf(
        "contentType" to contentType,
        "contentId" to contentId
    )
    WeakReference(context).get()?.run {
        // The content screen is opened at once with a new-task flag, before the saved position is
        // known.
        val intent = Intent(this, ContentActivity::class.java)
        // Puts the extras on the intent, sets the flags and starts it from this context
        ActivityStarter.startWithExtras(intent, bundleOf(*pairs), Intent.FLAG_ACTIVITY_NEW_TASK, this, intent)
    }

    CoroutineScope(Dispatchers.Default + Job()).launch {
        withContext(Dispatchers.IO) {
            var scrollPosition = 0f
            // Comics use their stored scroll position, while magazines use their stored page
            // converted to a float; a missing row gives 0f.
            if (!isMagazin) {
                scrollPosition = DrasaviaApplication.appDataBase.comicReadDataDao()
                    .selectScrollPosition(
                        userId = UserPreference.userId,
                        comicId = contentId,
                        chapterId = chapterId,
                        language = AppPreference.languageCode
                    ) ?: 0f
            } else {
                scrollPosition = DrasaviaApplication.appDataBase.magazineReadData()
                    .selectPage(
                        userId = UserPreference.userId,
                        contentType = contentType,
                        contentId = contentId,
                        chapterId = chapterId,
                        language = AppPreference.languageCode
                    )?.toFloat() ?: 0f
            }
            // The lookup runs on an IO thread; the viewer is started back on the main thread.
            withContext(Dispatchers.Main) {
                // Only the position and the product sales type are passed; the other options keep
                // their defaults.
                openViewer(
                    contentType,
                    contentId,
                    chapterId,
                    isProductType = true,
                    position = scrollPosition
                )
            }
        }
    }
}
