/*
 * Logs a HOME_CARD_CLICK event tagged with the item's media, then opens its URL via the app's
 * outbrowser scheme.
 */
package io.drasavia.ui.screens.home.items

import android.content.Context
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.model.HomeSnsItem
import io.drasavia.utils.openScheme

class HomeSnsCardClickAction(
    private val homeSnsItem: HomeSnsItem,
    private val context: Context?
) : () -> Unit {
    override fun invoke() {
        nclick(
            NClick.HOME_CARD_CLICK,
            data = "official_sns&media=${homeSnsItem.media}"
        )
        // A null context skips the navigation, but the click is still logged.
        context?.openScheme(StoreInfo.getInstance().prefixScheme + "://outbrowser/${homeSnsItem.url}")
    }

}
