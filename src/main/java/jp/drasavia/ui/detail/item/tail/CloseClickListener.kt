/*
 * No-op click listener singleton, given to the OK button of the purchase-result popup.
 */
package jp.drasavia.ui.detail.item.tail

import android.view.View

internal object CloseClickListener:View.OnClickListener {
    override fun onClick(v: View?) {}
}
