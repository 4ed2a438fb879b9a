/*
 * Wraps a newly inflated purchase-description item layout in a RecyclerView view holder, inflated
 * with no parent view.
 */
package io.drasavia.ui.main.account.puchasecoin

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import jp.drasavia.R

class ItemPurchaseDescriptionLayout(context: Context) : RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(R.layout.item_purchase_description, null)
)
