/*
 * Binds paged comment rows into data-binding holders, and the type string decides the layout:
 * "list" and "modal" show the author block, while "history" and any other value show chapter
 * thumbnails and history controls instead. Partial updates arrive as payloads, each a Pair whose
 * first element is one of the companion keys, and change the like count, report label or
 * visibility of one row without a full bind. Deleted comments are never removed from the paged
 * list. They are recorded in removeItems and their rows collapsed, and collapsedParams keeps each
 * collapsed view's original layout params so a later full bind of another item can restore them.
 * removeItem only records the item, so the row changes only when it is bound again.
 */
package io.drasavia.ui.comment.adater

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.CellCommentsListBinding
import io.drasavia.library.extensions.getLayoutInflater
import io.drasavia.library.extensions.getToDrawableFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.view.adapter.RecyclerViewBindingHolder
import io.drasavia.model.CommentsItem
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.comment.fragment.CommentListFragment
import io.drasavia.utils.getFormatViewCount
import io.drasavia.utils.load
import java.util.WeakHashMap
import jp.drasavia.R

@StabilityInferred(parameters = 0)
class CommentPagedAdapter<T : ViewDataBinding, D: Any>(
    val context: Context,
    @LayoutRes val cell: Int,
    val bindingVariableId: Int? = null,
    val bindingListener: Pair<Int, Any>? = null,
    val type: String = "list"
) :
    PagedListAdapter<D, RecyclerViewBindingHolder<T>>(object : DiffUtil.ItemCallback<D>() {
        /**
         * Identity and contents both use equals, so an item whose equals result changes is treated
         * as a different item rather than an updated one.
         */
        override fun areItemsTheSame(oldItem: D, newItem: D): Boolean {
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: D, newItem: D): Boolean {
            return oldItem == newItem
        }
    }) {
    // Items hidden by a delete payload or removeItem, matched with equals during full binds, so a
    // new instance equal to a hidden one also stays hidden.
    private val removeItems = ArrayList<D>()
    // Original layout params of views collapsed to 0x0, keyed weakly so an entry does not keep its
    // view alive.
    private val collapsedParams = WeakHashMap<View, ViewGroup.LayoutParams>()

    companion object {
        // Only payloads[0] is read, and it must be a Pair of one of these keys and a Boolean; the
        // Boolean's type is checked but its value is ignored.
        const val PAYLOAD_UPDATE_STATE: String = "update_likes"
        const val PAYLOAD_REPORT_STATE: String = "update_report_state"
        const val PAYLOAD_DELETE_STATE: String = "update_delete"
    }

    // Makes the link substring of the hidden-comment message clickable. For example, with main
    // text "Ask us here" and link "here", indexOf gives 7 and the span covers 7 to 11. If the link
    // text is not inside the main text, indexOf returns -1 and setSpan throws.
    private fun createLinkSpannable(): SpannableStringBuilder {
        val linkString = R.string.comment_hidden_message_link.getToStringFromRes()
        val mainString = R.string.comment_hidden_message.getToStringFromRes()
        val sb = SpannableStringBuilder(mainString)
        val spannedClickFrom = mainString.indexOf(linkString)
        val mailLink = InquiryLinkSpan()
        sb.setSpan(mailLink, spannedClickFrom, spannedClickFrom + linkString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewBindingHolder<T> {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = DataBindingUtil.inflate<T>(parent.context.getLayoutInflater(), cell, parent, false)
        return object : RecyclerViewBindingHolder<T>(binding, parent, bindingVariableId, bindingListener) {}
    }

    // Left empty because RecyclerView's default three-argument bind delegates here, and that
    // overload is overridden below, so all binding happens there.
    override fun onBindViewHolder(holder: RecyclerViewBindingHolder<T>, position: Int) {

    }

    // An empty payload list means a full bind. A non-empty one patches a single part of the row
    // and skips the full setup, and any payloads after the first are ignored.
    override fun onBindViewHolder(holder: RecyclerViewBindingHolder<T>, position: Int, payloads: List<Any>) {
        val item: D? = getItem(position)
        // pass the adapter position to the layout's binding variable
        holder.binding?.setVariable(31, position)
        if (payloads.isNotEmpty()) {
            (payloads[0] as? Pair<*, *>)?.let {
                when (it.first) {
                    PAYLOAD_UPDATE_STATE -> {
                        (it.second as? Boolean)?.let {

                            (holder.binding?.root ?: null)?.findViewById<TextView?>(R.id.cell_count_likes)?.let { likeComment ->
                                (item as CommentsItem).reaction.liked = true
                                // The item is marked liked in place, so a later full bind reads
                                // the updated reaction; the shown count is the formatted result of
                                // addLikesValue(1).
                                likeComment.text = item.addLikesValue(1).getFormatViewCount().toString()
                                likeComment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_on, 0, 0, 0)
                            }
                        }
                    }
                    PAYLOAD_REPORT_STATE -> {
                        (it.second as? Boolean)?.let {
                            (holder.binding?.root ?: null)?.findViewById<TextView?>(R.id.cell_comments_report)?.let { textView ->
                                (item as CommentsItem).reaction.reported = true
                                // Because reported is set on the item, a later full bind also
                                // shows the reported label.
                                textView.text = R.string.reported.getToStringFromRes()
                            }
                        }
                    }
                    // Hides the element by adding it to removeItems and collapsing the row; the
                    // paged list itself is not changed.
                    PAYLOAD_DELETE_STATE -> {
                        (it.second as? Boolean)?.let { _ ->
                            item?.let { deleted -> removeItems.add(deleted) }
                            // Saved only once per view, so collapsing again cannot overwrite the
                            // original params with the 0x0 ones set below.
                            holder.binding?.root?.let { if (!collapsedParams.containsKey(it)) collapsedParams[it] = it.layoutParams }
                            (holder.binding?.root ?: null)?.visibility = View.GONE
                            (holder.binding?.root ?: null)?.layoutParams = RecyclerView.LayoutParams(0, 0)
                        }
                    }
                }
            }
        } else {
            // A recycled or rebound row whose item was deleted stays collapsed even when its
            // position has shifted.
            if (removeItems.contains(item)) {
                holder.binding?.root?.let { if (!collapsedParams.containsKey(it)) collapsedParams[it] = it.layoutParams }
                (holder.binding?.root ?: null)?.visibility = View.GONE
                (holder.binding?.root ?: null)?.layoutParams = RecyclerView.LayoutParams(0, 0)
            } else {
                // Every full bind of a non-removed item assumes a CommentsItem and a
                // CellCommentsListBinding.
                val comment = item as CommentsItem
                holder.binding?.root?.apply {
                    // Rows are recycled, so visibility and size are reset here in case this holder was
                    // collapsed for a removed item earlier.
                    visibility = View.VISIBLE
                    // Restores params saved when this view was collapsed for another item; remove
                    // returns null for views never collapsed, which leaves their params unchanged.
                    collapsedParams.remove(this)?.let { layoutParams = it }
                    // This cast is used only for its smart cast, which lets the generated view
                    // fields of holderBinding be used below; another binding type throws here.
                    holder.holderBinding as CellCommentsListBinding
                    // In "modal" the background gets no click handler.
                    if (type != "modal") {
                        holder.holderBinding.cellCommentsBg.safeClick {
                            (bindingListener?.second as? CommentListFragment.OnCommentListener)?.onClickItem(context, comment)
                        }
                    }
                    val showAuthor = (type == "list" || type == "modal")
                    // Hidden here and shown again only in the non-author branches, so a recycled
                    // row does not keep it.
                    findViewById<LinearLayout>(R.id.layout_history_report).visibility = View.GONE
                    if (comment.author != null && showAuthor) {
                        comment.author?.apply {
                            // An empty URL shows the placeholder drawable directly instead of
                            // starting a load.
                            if (profileImageUrl.isNotEmpty()) {
                                val imageView = findViewById<ImageView?>(R.id.cell_comments_image)
                                imageView?.load(profileImageUrl, R.drawable.img_profile_small, true)
                            } else {
                                val imageView = findViewById<ImageView?>(R.id.cell_comments_image)
                                imageView?.setImageDrawable(R.drawable.img_profile_small.getToDrawableFromRes())
                            }
                            val deleteComment = findViewById<TextView?>(R.id.cell_comments_delete)
                            val reportComment = findViewById<TextView>(R.id.cell_comments_report)
                            val muteComment = findViewById<TextView?>(R.id.cell_comments_mute)
                            val verticalBar2 = findViewById<View?>(R.id.vertical_bar2)
                            reportComment.text = if (comment.reaction.reported) {
                                R.string.reported.getToStringFromRes()
                            } else {
                                R.string.report_comment.getToStringFromRes()
                            }
                            reportComment.visibility = View.VISIBLE
                            // The signed-in user's own comment shows delete instead of report,
                            // mute and the separator bar; the stored user id is converted to Long
                            // for the comparison.
                            if (comment.author?.userId == UserPreference.getUserId().toLong()) {
                                deleteComment?.visibility = View.VISIBLE
                                reportComment?.visibility = View.GONE
                                muteComment?.visibility = View.GONE
                                verticalBar2?.visibility = View.GONE
                            } else {
                                deleteComment?.visibility = View.GONE
                                reportComment?.visibility = View.VISIBLE
                                muteComment?.visibility = View.VISIBLE
                                verticalBar2?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // "history" rows show delete plus the hidden-comment message with the
                        // inquiry link. Other non-author types show the history report control
                        // instead.
                        if (type == "history") {
                            comment.author = null
                            // Magazine contents use a separate image view, and the other view is
                            // hidden so a recycled row shows only one thumbnail.
                            if (comment.isMagazineContents) {
                                findViewById<ImageView?>(R.id.cell_chapter_magazine_image)?.load(comment.chapterThumbnail?.url!!)
                                findViewById<ImageView>(R.id.cell_chapter_magazine_image).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.cell_chapter_image).visibility = View.GONE
                            } else {
                                findViewById<ImageView?>(R.id.cell_chapter_image)?.load(comment.chapterThumbnail?.url!!)
                                findViewById<ImageView>(R.id.cell_chapter_image).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.cell_chapter_magazine_image).visibility = View.GONE
                            }
                            holder.holderBinding.layoutHistoryReport.visibility = View.VISIBLE
                            holder.holderBinding.cellHistoryDate.visibility = View.VISIBLE
                            holder.holderBinding.cellCommentsDate.visibility = View.GONE
                            holder.holderBinding.layoutCommentReport?.visibility = View.VISIBLE
                            holder.holderBinding.cellCommentsHistoryReport?.visibility = View.GONE
                            holder.holderBinding.cellCommentsHistoryDelete?.visibility = View.VISIBLE
                            holder.holderBinding.layoutCommentReport?.visibility = View.GONE
                            holder.holderBinding.adminComment.apply {
                                text = createLinkSpannable()
                                // LinkMovementMethod lets the InquiryLinkSpan receive taps.
                                movementMethod = LinkMovementMethod.getInstance()
                            }
                        } else {
                            comment.author = null
                            holder.holderBinding.layoutHistoryReport.visibility = View.VISIBLE
                            holder.holderBinding.cellCommentsHistoryReport?.visibility = View.VISIBLE
                            holder.holderBinding.layoutCommentReport?.visibility = View.GONE
                            if (comment.isMagazineContents) {
                                holder.holderBinding.cellChapterMagazineImage?.load(comment.chapterThumbnail?.url!!)
                                holder.holderBinding.cellChapterMagazineImage.visibility = View.VISIBLE
                                holder.holderBinding.cellChapterImage.visibility = View.GONE
                            } else {
                                holder.holderBinding.cellChapterImage?.load(comment.chapterThumbnail?.url!!)
                                holder.holderBinding.cellChapterImage.visibility = View.VISIBLE
                                holder.holderBinding.cellChapterMagazineImage.visibility = View.GONE
                            }
                            holder.holderBinding.cellHistoryDate.visibility = View.VISIBLE
                            holder.holderBinding.cellCommentsDate.visibility = View.GONE
                        }
                    }

                    // The icon is set in both cases because a recycled row may still carry the
                    // previous item's icon.
                    if (comment.reaction.liked) {
                        holder.holderBinding.cellCountLikes?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like_on, 0, 0, 0)
                    } else {
                        holder.holderBinding.cellCountLikes?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_like, 0, 0, 0)
                    }
                    // Runs after the view setup above and receives the same item.
                    holder.onBindViewHolder(item)
                }
            }
        }
    }

    // Records the item only and does not notify the adapter. The row collapses at its next full
    // bind or when it gets the delete payload.
    fun removeItem(item: D) {
        removeItems.add(item)
    }
}
