/*
 * Renders one lazy-list row by indexing the captured list and drawing that item with the shared
 * image loader and shader brush.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.ShaderBrush
import coil3.ImageLoader
import io.drasavia.model.item.ImageItem

class ResultScreenItemContent(
    private val items: List<Any?>,
    private val imageLoader: ImageLoader,
    private val imageBrush: ShaderBrush,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Any element that is not an ImageItem throws ClassCastException here.
        val item = items[index] as ImageItem
        ContentViewerCoil(item, true, imageLoader, imageBrush)
        DisposableEffect(Unit, ResultScreenDisposableFactory)
    }
}
