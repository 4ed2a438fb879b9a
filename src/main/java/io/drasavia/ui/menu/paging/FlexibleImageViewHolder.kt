/*
 * Uses a FlexibleImageView as the whole item view and turns on its fixed-width mode once, when the
 * holder is created.
 */
package io.drasavia.ui.menu.paging

import androidx.recyclerview.widget.RecyclerView

import io.drasavia.library.view.image.FlexibleImageView

class FlexibleImageViewHolder(val imageView: FlexibleImageView) : RecyclerView.ViewHolder(imageView) {
    init {
        imageView.setFixWidth(true)
    }
}
