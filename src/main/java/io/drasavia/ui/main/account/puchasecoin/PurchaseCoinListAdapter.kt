/*
 * Adapts purchase sections for a RecyclerView, with an extra trailing row on some stores.
 * Assigning newData or data replaces the list and redraws every row. getItemViewType and
 * getItemCount decide, by store type, whether a row follows the sections. onCreateViewHolder
 * builds either the footer holder or a section view tied to the shared click listener, and
 * onBindViewHolder fills section views from newData.
 */
package io.drasavia.ui.main.account.puchasecoin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.model.PurchaseItem
import io.drasavia.ui.main.account.puchasecoin.item.PurchaseSectionItemView

import jp.drasavia.R

@StabilityInferred(parameters = 0)
class PurchaseCoinListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the view type ids returned by getItemViewType and checked in onCreateViewHolder;
     * any value other than TYPE_JP_FOOTER yields a section view.
     */
    private val TYPE_ITEM = 1
    private val TYPE_JP_FOOTER = 3

    lateinit var listener: OnItemClickListener
    var context: Context = context

    /**
     * No method here reads this list, but setting it still triggers a full redraw.
     */
    var data: MutableList<PurchaseItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var newData: MutableList<PurchaseSectionItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * On jp_drasavia, every position at or past the end of newData is the description footer; other
     * stores only ever use TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int = when {
        StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.jp_drasavia
            && position >= newData.size -> TYPE_JP_FOOTER
        else -> TYPE_ITEM
    }

    /**
     * kr_drasavia and jp_drasavia get one row more than newData holds. On jp that row is the footer;
     * with empty newData, position 0 is the footer alone.
     */
    override fun getItemCount(): Int = when {
        StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia
            || StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.jp_drasavia -> newData.size + 1
        else -> newData.size
    }

    /**
     * Positions past the end of newData are the extra row and get no content. On kr_drasavia that
     * row is a section view left unbound: with three sections, position 3 returns here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= newData.size) {
            return
        }
        val purchaseItem = newData[position]
        if (holder is PurchaseSectionItemView) {
            holder.setContent(purchaseItem, listener)
        }
    }

    /**
     * listener is lateinit, so setOnItemClickListener must be called before the first view is
     * created or bound; otherwise reading it throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_JP_FOOTER) {
            ItemPurchaseJpDescriptionLayout(
                layoutInflater.inflate(
                    R.layout.item_purchase_jp_description,
                    parent,
                    false
                )
            )
        } else PurchaseSectionItemView(context.also { setOnItemClickListener(listener) })
    }

    interface OnItemClickListener {
        fun onClick(view: View, data: PurchaseItem)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
