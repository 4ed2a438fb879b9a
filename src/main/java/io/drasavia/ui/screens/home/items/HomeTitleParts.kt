package io.drasavia.ui.screens.home.items

import android.content.Context
import androidx.annotation.DrawableRes
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.SectionItem
import io.drasavia.utils.openScheme

/** The icon a home section may show before its title, named by the section's titleIcon. */
enum class TitleIcon(@DrawableRes val resId: Int) {
    RANKING(R.drawable.ic_title_ranking);

    companion object {
        /** The entry whose lower-case name is [name]; null for a null or unknown name. */
        fun fromName(name: String?): TitleIcon? = entries.firstOrNull { it.name.lowercase() == name }
    }
}

/** Where a tap on a section title is counted. */
data class TrackingData(val area: NClick) {
    companion object {
        /** A tap on a home section's title, counted as its "more" click. */
        fun homeTrackingData() = TrackingData(NClick.HOME_CARD_MORE)
    }
}

/**
 * A tap on the section's title: counted in the tracking area with the section's keyword, then the
 * section's link is opened. A section without a link does nothing.
 */
fun SectionItem.onClick(context: Context, trackingData: TrackingData) {
    // It returns before logging, so a title without a link counts no tap.
    val scheme = urlScheme ?: return
    nclick(trackingData.area, keyword = nclickKeyword)
    context.openScheme(scheme, title)
}

/**
 * Opens a link from a home title: the app's own scheme router handles it (app screens, or the web
 * view for web addresses). A null link does nothing.
 */
object WebBrowserActivity {
    fun open(context: Context, link: String?, title: String?) {
        if (link == null) return
        context.openScheme(link, title)
    }
}
