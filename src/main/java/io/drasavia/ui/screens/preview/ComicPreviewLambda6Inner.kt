package io.drasavia.ui.screens.preview

object ComicPreviewLambda6Inner : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
    }
}
