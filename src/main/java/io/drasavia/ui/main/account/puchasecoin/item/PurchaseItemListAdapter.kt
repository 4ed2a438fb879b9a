/*
 * A RecyclerView adapter that shows one row per purchasable coin item from a shared
 * ObservableArrayList, using data binding to inflate and fill each cell. onCreateViewHolder
 * inflates the cell and remembers it in _binding; onBindViewHolder attaches the item, wires a
 * click to the outside listener and restyles the cell by the item's type string. The list is
 * handed in through addItem and read on every bind, so the caller owns the list and may change it.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.CellPuchaseListBinding
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToDrawableFromRes
import io.drasavia.library.extensions.replace
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setCompoundDrawablesTint
import io.drasavia.library.extensions.TextType
import io.drasavia.model.PurchaseItem
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListAdapter
import jp.drasavia.R

class PurchaseItemListAdapter(
    val context: Context,
    var listener: PurchaseCoinListAdapter.OnItemClickListener
) : RecyclerView.Adapter<PurchaseItemListAdapter.BindingHolder>() {

    class BindingHolder(var binding: CellPuchaseListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The list is read by reference on every bind; null counts as empty, so getItemCount reports
     * 0.
     */
    var elements: ObservableArrayList<PurchaseItem>? = null
    /**
     * Holds only the most recently inflated cell binding, because each onCreateViewHolder call
     * overwrites it.
     */
    var _binding: CellPuchaseListBinding? = null

    init {
        setHasStableIds(true)
    }

    /**
     * Throws a NullPointerException if called before any view holder has been created.
     */
    fun getBinding(): CellPuchaseListBinding {
        return this._binding!!
    }

    override fun getItemCount(): Int {
        return elements?.size ?: 0
    }

    /**
     * The id is the row position, so an item's id changes when the list shifts around it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val elements = this.elements
        if (elements != null) {
            val item = elements[position]
            // The click handler captures this row's item, so the listener receives the item that
            // was bound, not the one at the current position.
            holder.binding.root.safeClick(2000, listener = {
                listener.onClick(it, item)
            })
            holder.binding.data = item

            // Only the types "normal", "newbie" and "event" are styled; any other value leaves the
            // background and colours that a recycled cell last had.
            when (item.type) {
                "normal" -> {
                    holder.binding.purchasedCoinsItemLayout.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_box_white_gray060_trans_r8)
                    // 보유 코인 수량
                    holder.binding.purchaseCoins.setTextColor(ContextCompat.getColor(context, R.color.gray010))
                    // 보유 코인 이미지
                    holder.binding.purchaseCoins.setCompoundDrawablesTint(R.color.gray010)
                    // 보너스 코인
                    holder.binding.bonusCoins.setTextColor(R.color.primary.getToColorFromRes())
                    // Normal items show only the current free amount, with no struck-through
                    // earlier value.
                    holder.binding.bonusCoins.text =
                        holder.binding.bonusCoins.getStringFromRes(R.string.bonus_coins_amount, item.freeAmount.toString())

                    holder.binding.purchasePrice.setTextColor(ContextCompat.getColor(context, R.color.gray020))
                }
                "newbie" -> {
                    holder.binding.purchasedCoinsItemLayout.background = R.drawable.shape_box_primary_8r.getToDrawableFromRes()
                    // 보유 코인 수량
                    holder.binding.purchaseCoins.setTextColor(R.color.white.getToColorFromRes())
                    // 보유 코인 이미지
                    holder.binding.purchaseCoins.setCompoundDrawablesTint(R.color.white)

                    // 보너스 코인
                    holder.binding.bonusCoins.setTextColor(R.color.white.getToColorFromRes())
                    // An empty prevAmount marks "no earlier bonus". For example,
                    // originalFreeAmount 10 and freeAmount 20 give "10 20" with 10 struck through,
                    // while 0 and 20 give " 20" and no strike.
                    val prevAmount = if (item.originalFreeAmount == 0) "" else item.originalFreeAmount.toString()
                    holder.binding.bonusCoins.text =
                        holder.binding.bonusCoins.getStringFromRes(R.string.bonus_coins_amount, "$prevAmount ${item.freeAmount}")
                    // The strike styling runs after the text is set, because it acts on the text
                    // already in the view.
                    if (prevAmount != "") {
                        holder.binding.bonusCoins.replace(
                            item.originalFreeAmount.toString(),
                            textType = TextType.STRIKE_THRU,
                            color = R.color.white_a60
                        )
                    }

                    holder.binding.purchasePrice.setTextColor(R.color.white.getToColorFromRes())
                }
                "event" -> {
                    holder.binding.purchasedCoinsItemLayout.background = R.drawable.shape_box_event_8r.getToDrawableFromRes()
                    // 보유 코인 수량
                    holder.binding.purchaseCoins.setTextColor(R.color.white.getToColorFromRes())
                    // 보유 코인 이미지
                    holder.binding.purchaseCoins.setCompoundDrawablesTint(R.color.white)
                    // 보너스 코인
                    holder.binding.bonusCoins.setTextColor(R.color.white.getToColorFromRes())
                    // Same earlier-bonus handling as the newbie branch; only the background
                    // differs.
                    val prevAmount = if (item.originalFreeAmount == 0) "" else item.originalFreeAmount.toString()
                    holder.binding.bonusCoins.text =
                        holder.binding.bonusCoins.getStringFromRes(R.string.bonus_coins_amount, "$prevAmount ${item.freeAmount}")
                    if (prevAmount != "") {
                        holder.binding.bonusCoins.replace(
                            item.originalFreeAmount.toString(),
                            textType = TextType.STRIKE_THRU,
                            color = R.color.white_a60
                        )
                    }

                    holder.binding.purchasePrice.setTextColor(R.color.white.getToColorFromRes())
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        // Inflated without attaching to the parent; the RecyclerView attaches the returned
        // holder's root itself.
        this._binding = DataBindingUtil.inflate<CellPuchaseListBinding>(
            LayoutInflater.from(context),
            R.layout.cell_puchase_list,
            parent,
            false
        )
        return BindingHolder(getBinding())
    }

    /**
     * Replaces the list reference and does not copy it; later changes to the caller's list are
     * seen on the next bind.
     */
    fun addItem(elements: ObservableArrayList<PurchaseItem>) {
        this.elements = elements
    }

}
