/*
 * No-op click listener singleton, used as the cancel handler of the coin-shortage popup.
 */
package jp.drasavia.ui.detail.item.tail

import android.view.View

internal object CancelClickListener:View.OnClickListener {
    override fun onClick(v: View?) {}
}
