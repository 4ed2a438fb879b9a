/*
 * Handles the unlock-all action in the chapter list header. For novel content on devices below
 * Android 7.0 (API level N), it only shows a toast. Otherwise it logs the click and then either
 * opens the unlock-all dialog or shows a not-available toast, depending on enableUnlock.
 */
package io.drasavia.ui.comic.list

import android.os.Build
import android.view.View
import android.widget.TextView
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.ContentActivity
import jp.drasavia.R
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ChapterListHeaderUnlockAllClickLambda(
    val thisApply: View,
    val enableUnlock: Boolean,
    val header: ChapterListHeader,
    val contentItemInlined: ContentItem,
    val headerListenerInlined: ContentActivity.OnHeaderListener,
    val bannerItemInlined: List<*>,
    val promotionItemInlined: List<*>
) : Lambda<Unit>(1), Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        if (contentItemInlined.isNovel && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            thisApply.showToast("안드로이드 OS 버전 7.0 이상부터 이용 가능합니다.")
        } else {
            // The click is logged with the content id before enableUnlock is checked, so it is
            // recorded even when unlocking is not allowed.
            nclick(NClick.CONTENT_UNLOCKALL, contentItemInlined.id)
            when {
                enableUnlock -> {
                    headerListenerInlined.onUnlockAllDialog()
                }
                else -> {
                    thisApply.showToast(R.string.unlock_all_not_available_message)
                }
            }
        }
    }
}
