/*
 * Adapts a list of ElementItem recommendations to RecyclerView rows, creating every holder with
 * the same layout, binding variable, listener pair and read-later callback. addItem swaps the list
 * reference without notifying observers, so the caller must trigger a refresh. Item ids are the
 * row positions.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.model.item.ElementItem

@StabilityInferred(parameters = 0)
class RecommendRecyclerAdapter(
    val context: Context,
    @LayoutRes val cell: Int,
    private val bindingVariableId: Int? = null,
    private val bindingListener: Pair<Int, Any>? = null,
    private val onReadLaterClick: ((ElementItem) -> Unit)? = null
) : RecyclerView.Adapter<RecommendRecyclerViewHolder>() {

    var elementItems: List<ElementItem>? = null

    init {
        setHasStableIds(true)
    }

    fun addItem(items: List<ElementItem>?) {
        this.elementItems = items
    }

    /**
     * A null list counts as empty, and onBindViewHolder then binds nothing.
     */
    override fun getItemCount(): Int = elementItems?.size ?: 0

    override fun onBindViewHolder(holder: RecommendRecyclerViewHolder, position: Int) {
        elementItems?.let {
            holder.onBindViewHolder(it[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendRecyclerViewHolder {
        return RecommendRecyclerViewHolder(cell, parent, bindingVariableId, bindingListener, onReadLaterClick)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
