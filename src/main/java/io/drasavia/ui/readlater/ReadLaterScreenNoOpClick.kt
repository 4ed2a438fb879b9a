package io.drasavia.ui.readlater

/** [ReadLaterScreen] onBackPressed 없는 경우 사용 하는 액션. */
internal object ReadLaterScreenNoOpClick : () -> Unit {
    /**
     * Default when no back handler is given, so pressing back does nothing.
     */
    override fun invoke() {
    }
}
