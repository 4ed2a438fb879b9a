/*
 * The footer row of the coin purchase list. When it is created, it wires three text links. Each
 * link opens an app-scheme URI built from the store's scheme prefix: one goes to inquiry, and two
 * open webview paths taken from Config.
 */
package io.drasavia.ui.main.account.puchasecoin

import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.safeClick
import io.drasavia.utils.openScheme

import jp.drasavia.R

@StabilityInferred(parameters = 0)
class ItemPurchaseJpDescriptionLayout(view: View) : RecyclerView.ViewHolder(view) {
    init {
        itemView.apply {
            // The holder binds nothing per position, so these listeners are set once for each
            // inflated view and stay for its whole life.
            findViewById<TextView>(R.id.link_inquiry).safeClick {
                context.openScheme("${StoreInfo.instance.prefixScheme}://inquiry")
            }
            findViewById<TextView>(R.id.link_fund_settlement_law).safeClick {
                context.openScheme("${StoreInfo.instance.prefixScheme}://webview/${Config.fundSettlement}")
            }
            findViewById<TextView>(R.id.link_specified_commercial).safeClick {
                context.openScheme("${StoreInfo.instance.prefixScheme}://webview/${Config.specialCommercialTransaction}")
            }
        }
    }
}
