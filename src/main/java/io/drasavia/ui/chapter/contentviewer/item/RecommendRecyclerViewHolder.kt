/*
 * Inflates a recommendation row, binds an item and an optional listener into its data binding, and
 * keeps the read-later button in step with the item's readLater flag. The click handler flips that
 * flag on the item itself, restyles the button and then passes the item to the callback.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.CellViewerContentRecommendBinding
import io.drasavia.model.item.ElementItem

@StabilityInferred(parameters = 0)
open class RecommendRecyclerViewHolder(
    @LayoutRes cell: Int,
    parent: ViewGroup,
    private val bindingVariableId: Int? = null,
    private val bindingListener: Pair<Int, Any>? = null,
    private val onReadLaterClick: ((ElementItem) -> Unit)? = null
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(cell, parent, false)) {

    val binding: CellViewerContentRecommendBinding? = DataBindingUtil.bind(itemView)

    /**
     * A null readLater counts as not added. The added state also disables the button, so once the
     * flag is set it cannot be cleared from this button.
     */
    private fun updateReadLaterButtonState(item: ElementItem) {
        binding?.let { bind ->
            val isReadLater = item.readLater ?: false
            val color = if (isReadLater) R.color.primary500 else R.color.blackGrayColor
            val text = if (isReadLater) R.string.button_added_read_later else R.string.button_read_later
            val bg = if (isReadLater) R.drawable.background_read_later_button_added else R.drawable.background_read_later_button

            val context = bind.readLaterButton.context

            bind.readLaterButton.setBackgroundResource(bg)
            bind.readLaterButton.isEnabled = !isReadLater
            bind.readLaterButtonText.text = context.getString(text)
            bind.readLaterButtonIcon.setColorFilter(ContextCompat.getColor(context, color))
            bind.readLaterButtonText.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    /**
     * bindingListener pairs a binding variable id with its value. Any exception thrown while
     * binding is caught and ignored, which can leave the row partly bound.
     */
    fun onBindViewHolder(item: Any?) {
        try {
            bindingVariableId?.let {
                binding?.setVariable(it, item)
            }
            bindingListener?.let {
                binding?.setVariable(it.first, it.second)
            }
            if (item is ElementItem) {
                binding?.readLaterButton?.setOnClickListener {
                    // Changes the same ElementItem object held in the adapter's list, so later
                    // binds of this position show the new value.
                    item.readLater = !(item.readLater ?: false)
                    updateReadLaterButtonState(item)

                    onReadLaterClick?.invoke(item)
                }
                // Applies the state on every bind, because a recycled holder may still show the
                // previous item's style.
                updateReadLaterButtonState(item)
            }
        } catch (e: Exception) {
        }
    }

}
