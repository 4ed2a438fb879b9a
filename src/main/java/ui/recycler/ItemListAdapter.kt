/*
 * Feeds the entries of items into a RecyclerView, creating a ComingSoonViewHolder for each row and
 * passing each entry to that holder's bind.
 */
package ui.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.ui.menu.MenuItemListener
import ui.menu.coming.ComingSoonViewHolder

class ItemListAdapter(
    val context: Context,
    listener: MenuItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ObservableArrayList<Any>? = null

    // comingSoonの場合は0
    val viewType = 0

    init {
        setHasStableIds(true)
    }

    /**
     * Ids equal positions, so the row at position 3 always reports id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * A null items list or a position past its end leaves the holder unbound.
     */
    override fun onBindViewHolder(holder0: RecyclerView.ViewHolder, position: Int) {
        val holder = holder0 as ItemViewHolder
        items?.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // This switches on the viewType field, fixed at 0, and not on the type argument, so the
        // else branch never runs.
        return when (viewType) {
            0 ->{
                ComingSoonViewHolder(context);
            }
            else ->{
                ItemViewHolder(View(context));
            }
        }
    }
}
