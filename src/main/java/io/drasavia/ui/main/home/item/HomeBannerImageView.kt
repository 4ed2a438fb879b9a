/*
 * Shows a section's first element as one tappable image. HomeAdapter creates it for type 4 and,
 * hidden, for unmatched types, binds it through setContent and calls onDestroy when the row is
 * recycled.
 */
package io.drasavia.ui.main.home.item

import androidx.recyclerview.widget.RecyclerView
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.item.SectionItem
import io.drasavia.utils.load

class HomeBannerImageView(var view: FlexibleImageView) : RecyclerView.ViewHolder(view) {

    fun onDestroy() {
        view.destroy()
    }

    init {
        view.setFixWidth(true)
    }

    fun setContent(vo: SectionItem) {
        // Only the first element is used, and a null or empty list binds nothing.
        vo.elements?.getOrNull(0)?.also {
            view.load(it.getImageUrl)
            view.safeClick { _ ->
                if (it.urlScheme?.startsWith("comicojp://rewards/bonus") == true) {
                    nclick(NClick.HOME_DAILY_BANNER_CLICK)
                }
                it.onClick(view.context)
            }
        }
    }
}
