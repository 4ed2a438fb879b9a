/*
 * A section row for the coin purchase screen: it inflates a title plus a nested vertical
 * RecyclerView and fills them from a PurchaseSectionItem. setContent puts a fresh
 * PurchaseItemListAdapter on the inner list each time it is called and passes the click listener
 * through to every item row.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.ItemPurchaseSectionBinding
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListAdapter
import io.drasavia.ui.main.account.puchasecoin.PurchaseSectionItem
import jp.drasavia.R

class PurchaseSectionItemView(context: Context) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_purchase_section, null)) {
    var _binding: ItemPurchaseSectionBinding? = null
    private val sectionBinding: ItemPurchaseSectionBinding
        get() = _binding!!

    init {
        // Bound in init, so sectionBinding is non-null for the whole life of the holder.
        _binding = ItemPurchaseSectionBinding.bind(itemView)
        sectionBinding.purchaseItemRecyclerview.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        sectionBinding.purchaseItemRecyclerview.setHasFixedSize(false)
    }

    fun setContent(item: PurchaseSectionItem, listener: PurchaseCoinListAdapter.OnItemClickListener) {
        sectionBinding.purchaseItemTitle.setText(item.title)

        // A new adapter is built on every call, so rebinding this holder drops the previous inner
        // adapter and its state.
        val purchaseItemListAdapter = PurchaseItemListAdapter(sectionBinding.root.context, listener)
        sectionBinding.purchaseItemRecyclerview.adapter = purchaseItemListAdapter

        purchaseItemListAdapter.addItem(item.elements)
    }
}
