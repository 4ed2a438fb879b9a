package io.drasavia.ui.readlater

/** [ReadLaterItemCard] onItemClick 없는 경우 사용 하는 액션. */
internal object ReadLaterItemCardNoOpClick : () -> Unit {
    /**
     * Does nothing, so a card without a handler still accepts clicks.
     */
    override fun invoke() {
    }
}
