package io.drasavia.ui.readlater

/** [ReadLaterItemCard] 의 카드 클릭 람다. */
internal class ReadLaterItemCardClick(private val onItemClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Forwards the click unchanged to the handler given to the card.
        onItemClick()
    }
}
