package jp.drasavia.ui.userreview

import androidx.recyclerview.widget.DiffUtil

/**
 * The review list's items: the same review by its number, the same content by its data.
 */
object DiffCallback : DiffUtil.ItemCallback<ReviewData>() {
    override fun areItemsTheSame(oldItem: ReviewData, newItem: ReviewData): Boolean {
        return oldItem.reviewNo == newItem.reviewNo
    }

    override fun areContentsTheSame(oldItem: ReviewData, newItem: ReviewData): Boolean {
        return oldItem == newItem
    }
}
