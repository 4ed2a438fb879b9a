/*
 * Builds the content lambda for an animated-visibility container: a white sheet that fills the
 * full width and 92% of the height, with rounded top corners, holding PreviewContent. The lambda
 * runs with AnimatedVisibilityScope as its receiver and passes that scope on, so PreviewContent
 * can animate within it. The state holders and the view model are forwarded unchanged.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Nothing is drawn until the container that supplies the scope invokes the returned lambda.
 */
fun PreviewSurfaceContent(
    onClose: () -> Unit,
    pageIndexState: State<Int>,
    listState: LazyListState,
    startPage: Int,
    viewModel: PreviewViewModel,
    selectedState: MutableState<Int>,
    contentState: State<PreviewState>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.92f)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        color = Color.White
    ) {
        // Here this is the outer lambda's AnimatedVisibilityScope, because Surface's content
        // lambda has no receiver.
        PreviewContent(
            onClose = onClose,
            animatedVisibilityScope = this,
            pageIndexState = pageIndexState,
            listState = listState,
            startPage = startPage,
            vm = viewModel,
            selectedState = selectedState,
            contentState = contentState
        )
    }
}
