package io.drasavia.ui.readlater

/** [ReadLaterContentList] onItemClick 없는 경우 사용 하는 액션. */
internal object ReadLaterItemNoOpClick : (ReadLaterItem) -> Unit {
    /**
     * Ignores the item, so list entries stay clickable without any effect.
     */
    override fun invoke(item: ReadLaterItem) {
    }
}
