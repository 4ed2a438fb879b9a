/*
 * Shows paged comments in a RecyclerView and lets the screen patch rows in place. A full bind
 * fills each row from its CommentsItem: avatar, report label, delete or report link depending on
 * the current user, and the like icon, then hands the item to the holder. A partial bind arrives
 * as a Pair payload named by a companion constant and sets the liked or reported flag on the item
 * along with its visible text. Removed comments stay in the paged data: removeItem records them,
 * and the next full bind collapses their row to zero size, saving its layout params so a reused
 * view can restore them.
 */
package io.drasavia.ui.comment.paging3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.getToDrawableFromRes
import io.drasavia.library.view.adapter.RecyclerViewHolder
import io.drasavia.model.CommentsItem
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.getFormatViewCount
import io.drasavia.utils.load
import java.util.WeakHashMap
import jp.drasavia.R

class DrasaviaCmtAdapter<T : ViewDataBinding>(
    val context: Context,
    @LayoutRes val cell: Int,
    val bindingVariableId: Int? = null,
    val bindingListener: Pair<Int, Any>? = null
) :
    PagingDataAdapter<CommentsItem, RecyclerViewHolder<T>>(diffCallback) {

    /**
     * This is the only view type returned, so every row uses the cell layout.
     */
    private var TYPE_ITEM: Int = 0
    /**
     * Items hidden locally rather than removed from the paged data, matched later with equals.
     */
    private val removeItems = ArrayList<CommentsItem>()
    /**
     * Original layout params of rows collapsed to 0x0, keyed weakly by root view so a recycled
     * view can get them back.
     */
    private val collapsedParams = WeakHashMap<View, ViewGroup.LayoutParams>()
    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM;
    }

    /**
     * All binding happens in the payload overload, which RecyclerView calls, so this one stays
     * empty.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder<T>, position: Int) {
        //Do Nothing;
    }

    /**
     * This only records the item, and its row hides on its next full bind. Adding the same item
     * twice counts it twice in itemRealCount.
     */
    fun removeItem(item: CommentsItem) {
        removeItems.add(item)
    }

    var itemTotalCount = 0
        set(value) {
            field = value
        }
    /**
     * Counts the rows still visible. For example, itemTotalCount 20 with 2 removed items gives 18.
     */
    val itemRealCount: Int
        get() {
            return itemTotalCount - removeItems.size;
        }


    /**
     * Non-empty payloads do a partial update keyed by the first payload's Pair name, and empty
     * payloads do a full bind. Wherever the item is dereferenced it must already be loaded.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        val cells = getItem(position)
        // This runs before either branch, so partial and full binds both pass the current position
        // to the binding.
        holder.binding?.setVariable(27, position)
        if (payloads.isNotEmpty()) {
            when ((payloads[0] as? Pair<*, *>)?.first as? String) {
                PAYLOAD_UPDATE_STATE -> {
                    (payloads[0] as? Pair<*, *>)?.second.let { it as? Boolean }?.let {
                        holder.binding?.root?.findViewById<TextView>(R.id.cell_count_likes)
                            ?.let {
                                cells!!.reaction.liked = true
                                it.text = cells.addLikesValue(1L)
                                    .getFormatViewCount()
                                    .toString()
                                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_on, 0, 0, 0)
                            }
                    }
                }

                PAYLOAD_DELETE_STATE -> {
                }

                // As with likes, any Boolean second element marks the item reported and switches
                // the label to the reported text.
                PAYLOAD_REPORT_STATE -> {
                    (payloads[0] as? Pair<*, *>)?.second.let { it as? Boolean }?.let {
                        holder.binding?.root?.findViewById<TextView>(R.id.cell_comments_report)?.let { txv_report ->
                            cells!!.reaction.reported = true
                            txv_report.text = getToStringFromRes(R.string.reported)
                        }
                    }
                }
            }
        } else {

            // Collapses a removed row. Params are saved only once, so a repeat bind cannot
            // overwrite the originals with the 0x0 ones.
            if (removeItems.contains(cells)) {
                holder.binding?.root?.let { if (!collapsedParams.containsKey(it)) collapsedParams[it] = it.layoutParams }
                holder.binding?.root?.visibility = View.GONE
                holder.binding?.root?.layoutParams = RecyclerView.LayoutParams(0, 0)
            } else {
                // A null item at this position throws here.
                cells!!
                (holder.binding?.root)?.let { container ->
                    container.visibility = View.VISIBLE
                    // Puts back the params saved when this recycled view last showed a removed
                    // item.
                    collapsedParams.remove(container)?.let { container.layoutParams = it }
                    cells.author?.let {
                        // An empty URL sets the small profile placeholder directly instead of
                        // loading.
                        if (it.profileImageUrl.isNotEmpty()) {
                            container.findViewById<ImageView>(R.id.cell_comments_image)?.let { img ->
                                load(img, it.profileImageUrl, R.drawable.img_profile_small, true)
                            }
                        } else {
                            container.findViewById<ImageView>(R.id.cell_comments_image)
                                ?.let { img ->
                                    img.setImageDrawable(getToDrawableFromRes(R.drawable.img_profile_small))
                                }
                        }

                        // From here until the like icon, the work runs only when the comment has
                        // an author.
                        container.findViewById<TextView>(R.id.cell_comments_report)
                            .let { txv_report ->
                                txv_report.text =
                                    if (cells.reaction.reported)
                                        getToStringFromRes(R.string.reported) else getToStringFromRes(R.string.report_comment)
                                txv_report.visibility = View.VISIBLE
                                container.findViewById<View>(R.id.vertical_bar)?.visibility = View.VISIBLE
                                container.findViewById<TextView>(R.id.cell_comments_report)?.visibility =
                                    View.VISIBLE
                                // For the user's own comment (author id equal to the stored user
                                // id as Long), delete is shown and report hidden. Any other author
                                // gets the reverse.
                                cells.author.let { author ->
                                    if (author != null && author.userId == UserPreference.userId.toLong()) {
                                        container.findViewById<TextView>(R.id.cell_comments_delete)
                                            ?.let {
                                                it.visibility = View.VISIBLE
                                            }
                                        container.findViewById<TextView>(R.id.cell_comments_report)
                                            ?.let {
                                                it.visibility = View.GONE
                                            }

                                    } else {
                                        container.findViewById<TextView>(R.id.cell_comments_delete)
                                            ?.let {
                                                it.visibility = View.GONE
                                            }

                                        container.findViewById<TextView>(R.id.cell_comments_report)
                                            ?.let {
                                                it.visibility = View.VISIBLE
                                            }
                                    }
                                }

                             }
                    }
                    // The icon is set on every full bind because a recycled view may still hold
                    // the other state.
                    if (cells.reaction.liked) {
                        container.findViewById<TextView>(R.id.cell_count_likes)?.let {
                            it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_on, 0, 0, 0)
                        }
                    } else {
                        container.findViewById<TextView>(R.id.cell_count_likes)?.let {
                            it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like, 0, 0, 0)
                        }
                    }
                    // The holder binds the item only after the visibility and icon work above.
                    holder.onBindViewHolder(cells)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<T> {
        // Each holder is an anonymous RecyclerViewHolder built from the cell layout, the optional
        // binding variable id and the listener pair.
        return object : RecyclerViewHolder<T>(cell, parent, bindingVariableId, bindingListener) {
        }
    }

    companion object {
        const val PAYLOAD_UPDATE_STATE = "update_likes"
        const val PAYLOAD_DELETE_STATE = "update_delete"
        const val PAYLOAD_REPORT_STATE = "update_report_state"
        /**
         * Equality decides both identity and contents, so an item that differs in any field counts
         * as a different item rather than a changed one.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CommentsItem>() {
            override fun areItemsTheSame(oldObj: CommentsItem, newObj: CommentsItem) =
                oldObj == newObj

            override fun areContentsTheSame(oldObj: CommentsItem, newObj: CommentsItem) =
                oldObj == newObj
        }
    }
}
