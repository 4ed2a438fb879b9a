package io.drasavia.ui.main.account.coinhistory

/** Maps a list index to the key of the item at that position. */
public class ExpireCoinItemsKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    /**
     * The key must be unique among items; an index outside the list throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
