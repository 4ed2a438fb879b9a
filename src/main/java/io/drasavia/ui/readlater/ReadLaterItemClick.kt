package io.drasavia.ui.readlater

/** [ReadLaterContentListBuilder] 가 각 카드에 부여하는 클릭 람다. */
internal class ReadLaterItemClick(
    private val onItemClick: (ReadLaterItem) -> Unit,
    private val item: ReadLaterItem,
) : () -> Unit {
    override fun invoke() {
        // Binds one item, letting each card call the shared handler with its own item.
        onItemClick(item)
    }
}
