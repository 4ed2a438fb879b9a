package app.ui.gift

import androidx.compose.runtime.Composable
import collections.toPersistentList

/** A single list item showing the given gifts as a card area. */
@Composable
fun GiftCardItem(
    list: List<Any?>,
    cardOnShow: (Any?, Any?, Any?) -> Unit,
    cardOnClick: (Any?, Any?) -> Unit,
    loadNext: (Any?, Any?) -> Unit,
) {
    // The list is converted to a persistent list before it reaches GiftCardArea.
    GiftCardArea(list.toPersistentList(), cardOnShow, cardOnClick, loadNext)
}
