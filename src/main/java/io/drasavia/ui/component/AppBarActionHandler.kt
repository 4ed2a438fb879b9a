/*
 * Maps an integer action code to what an app bar icon does when tapped: 0, 1 and any unknown code
 * go back through the layout's activity, 2 logs an offerwall click and opens the store's offerwall
 * scheme, and 3 starts SearchActivity.
 */
package io.drasavia.ui.component

import android.content.Intent
import android.widget.ImageView
import androidx.core.os.bundleOf
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.ui.search.SearchActivity
import io.drasavia.utils.openScheme

class AppBarActionHandler(private val layout: CGAppBarLayout, val action: Int) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        when (action) {
            // activity may be null, and then the tap does nothing.
            0 -> layout.activity?.onBackPressed()
            1 -> layout.activity?.onBackPressed()
            2 -> {
                nclick(NClick.OFFERWALL)
                layout.context.openScheme("${StoreInfo.getInstance().prefixScheme}://offerwall")
            }
            3 -> {
                val context = layout.context
                val intent = Intent(context, SearchActivity::class.java)
                intent.putExtras(bundleOf(Pair("search", "")))
                context.startActivity(intent, null)
            }
            else -> layout.activity?.onBackPressed()
        }
    }
}
