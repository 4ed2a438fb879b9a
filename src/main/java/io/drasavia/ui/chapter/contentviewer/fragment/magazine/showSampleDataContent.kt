/*
 * Shows a looping Lottie loading animation while the loading flag is on.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import io.drasavia.R

@Composable
internal fun showSampleDataContent(isLoading: Boolean) {
    // The remember call has no key, so only the first isLoading value counts, and later calls with
    // a different value do not change what is shown.
    val isDisplayLoading = remember { mutableStateOf(isLoading) }
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_loading_image_view))
    if (isDisplayLoading.value) {
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier,
            iterations = Int.MAX_VALUE,
        )
    }
}
