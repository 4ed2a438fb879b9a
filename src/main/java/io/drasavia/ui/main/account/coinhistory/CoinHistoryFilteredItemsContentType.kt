package io.drasavia.ui.main.account.coinhistory

/** Maps a list index to the content type of the item at that position. */
public class CoinHistoryFilteredItemsContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
