/*
 * Shows the first element of a TopBanner as an image and, when that element has a URL scheme,
 * opens the scheme on a guarded click.
 */
package io.drasavia.ui.menu.paging

import androidx.recyclerview.widget.RecyclerView
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.TopBanner
import io.drasavia.utils.load
import io.drasavia.utils.openScheme

class MenuImageViewHolder(var view: FlexibleImageView) : RecyclerView.ViewHolder(view) {

    init {
        view.setFixWidth(true)
    }

    fun bind(topBanner: TopBanner?) {
        // A null banner, null elements or an empty list leaves the view as it was, including
        // anything from a previously bound item.
        topBanner?.elements?.getOrNull(0)?.apply {
            view.load(this.getImageUrl)
            // The click handler is cleared first and attached only when a scheme exists.
            view.setOnClickListener(null)
            view.isClickable = false
            // Without the clearing above, a recycled holder would keep the previous banner's
            // scheme on a banner that has none.
            this.urlScheme?.let { urlScheme ->
                view.safeClick {
                    view.context.openScheme(urlScheme)
                }
            }
        }
    }

    fun onDestroy() {
        view.destroy()
    }
}
