/*
 * Shows a target's content items as data-bound cells in a RecyclerView, with one trailing "more"
 * cell when the target has a URL scheme. getItemCount and getItemViewType set the layout:
 * positions below the contents size are content cells, and the position equal to that size is the
 * more cell. onCreateViewHolder picks a holder by view type, and onBindViewHolder dispatches on
 * the holder class. Tapping the more icon logs a click and opens the scheme.
 */
package io.drasavia.ui.main.inbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.CellMissionContentBigBinding
import io.drasavia.library.extensions.getLayoutFromResource
import io.drasavia.library.extensions.safeClick
import io.drasavia.model.TargetItem
import io.drasavia.utils.openScheme

class MissionAdapter(
    val context: Context,
    var target: TargetItem
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_ITEM = 0
    private val TYPE_MORE = 1

    /**
     * Any null or empty urlScheme turns the trailing more cell off.
     */
    fun enableMore(): Boolean = !target.urlScheme.isNullOrEmpty()

    // one extra "more" cell follows the contents when a scheme is set
    override fun getItemCount(): Int = target.contents?.size?.plus(if (enableMore()) 1 else 0) ?: 0

    /**
     * For example, three contents with a scheme give a count of four, and position 3 is the more
     * cell.
     */
    override fun getItemViewType(position: Int) =
        if (position == target.contents.size) TYPE_MORE else TYPE_ITEM

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemMoreHolder -> {
                // A null scheme is passed on as an empty string.
                holder.setContent(target.urlScheme ?: "")
            }

            is ItemMissionHolder -> {
                holder.binding?.run {
                    // getOrNull skips binding when the position has no content item.
                    target.contents.getOrNull(position)?.run {
                        this.nclickArea = NClick.CONTENT
                        data = this
                        // Applies the new data right away, so a recycled cell does not show the
                        // previous item until the next frame.
                        executePendingBindings()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_MORE) {
            val view = context.getLayoutFromResource(R.layout.cell_content_more, parent, false)
            ItemMoreHolder(view)
        } else {
            val binding: CellMissionContentBigBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.cell_mission_content_big,
                parent,
                false
            )
            ItemMissionHolder(binding)
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    inner class ItemMissionHolder(val binding: CellMissionContentBigBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }


    inner class ItemMoreHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun setContent(urlScheme: String) {
            view.findViewById<ImageView>(R.id.iconImageView).safeClick {
                nclick(NClick.INBOX_MISSION_MORE)
                context.openScheme(urlScheme)
            }
        }
    }
}
