/*
 * Click handler for a banner in the chapter list header that opens the banner item's appLinkUrl
 * through openScheme, using the context of thisApply.
 */
package io.drasavia.ui.comic.list

import android.view.View
import io.drasavia.model.item.BannerItem
import io.drasavia.utils.openScheme
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ChapterListHeaderBannerClickLambda(
    val thisApply: View,
    val enumInlined: ChapterListHeader.Category,
    val thisApplyInlined: View,
    val itemInlined: BannerItem
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(it: View) {
        thisApply.context.openScheme(itemInlined.appLinkUrl)
    }
}
