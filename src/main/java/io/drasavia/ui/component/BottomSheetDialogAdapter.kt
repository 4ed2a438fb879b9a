/*
 * Shows a list of BottomSheetDialogItem rows, each with an optional icon and a title, and reports
 * taps to a callback the caller sets. Items are added through add, which appends them and then
 * redraws every row. onCreateViewHolder inflates one binding for each holder, and onBindViewHolder
 * fills that binding from items by position. The cast in onBindViewHolder works because
 * onCreateViewHolder is where every holder here comes from.
 */
package io.drasavia.ui.component

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import io.drasavia.databinding.ItemBottomSheetDialogBinding
import io.drasavia.library.extensions.visible

class BottomSheetDialogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gets the tapped root view, the bound position and the item; while this is null, taps do
     * nothing.
     */
    var itemClickListener: ((View, Int, BottomSheetDialogItem) -> Unit)? = null
    val items = ArrayList<BottomSheetDialogItem>()

    /** Appends the given items and redraws the list. */
    fun add(list: List<BottomSheetDialogItem>) {
        items.addAll(list)
        // Redraws every row, because the appended range is not reported on its own.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BottomSheetItemHolder).run {
            val item = items[position]
            val drawable = item?.iconDrawable
            with(binding) {
                // The icon is hidden when there is no drawable, so a recycled row never keeps the
                // icon of an earlier item.
                if (drawable == null) {
                    icon.visible = false
                } else {
                    icon.visible = true
                    icon.setImageDrawable(drawable)
                }
                textView.text = item?.title
                root.setOnClickListener {
                    // The position is captured when the row is bound, so the callback gets the
                    // index from this row's last bind.
                    itemClickListener?.invoke(it, position, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBottomSheetDialogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BottomSheetItemHolder(binding)
    }
}
