package io.drasavia.ui.screens.home.items

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.SectionItem
import io.drasavia.utils.openScheme

/**
 * The title row of a home card for this section (CardTitle); a null modifier keeps CardTitle's
 * own padding.
 */
@Composable
fun SectionItem.cardTitle(modifier: Modifier?) {
    // There are two calls rather than a default argument, so CardTitle's own default modifier
    // applies when none is given.
    if (modifier == null) CardTitle(this) else CardTitle(this, modifier)
}

/**
 * A tap on a catalog row of the search home: logs the card click and opens the element's link.
 */
class GenreCardClickAction(private val element: ElementItem, private val context: Context) : (String) -> Unit {
    override fun invoke(text: String) {
        // The logged keyword is the tapped text. The link opened is always the element's own.
        nclick(NClick.SEARCH_CARD, keyword = text)
        context.openScheme(element.urlScheme)
    }
}
