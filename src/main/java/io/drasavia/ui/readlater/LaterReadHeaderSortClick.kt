package io.drasavia.ui.readlater

/** [LaterReadHeader] 의 정렬 액션. */
internal class LaterReadHeaderSortClick(private val onSortClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Forwards the tap unchanged, so sorting logic lives entirely with the caller.
        onSortClick()
    }
}
