/*
 * Handles a ranking card's more button by logging HOME_CARD_MORE with the group's keyword, then
 * opening the group's URL scheme with the captured context.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.GroupItem
import io.drasavia.utils.openScheme

internal class RankingPagerOpenLambda(private val item: GroupItem, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        val scheme = item.urlScheme
        nclick(NClick.HOME_CARD_MORE, keyword = item.nclickKeyword)
        openScheme(context, scheme)
    }
}
