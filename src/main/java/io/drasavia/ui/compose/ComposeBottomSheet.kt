package io.drasavia.ui.compose

import android.app.Activity
import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import io.drasavia.library.extensions.showBottomSheetDialog

/** Shows [content] in a bottom sheet over this screen (kept per activity, as showBottomSheetDialog does). */
fun Activity.showBottomSheet(content: @Composable () -> Unit) {
    // A new ComposeView is made for each call. Its content is set before the view is handed over,
    // so it composes once the sheet attaches it.
    showBottomSheetDialog(ComposeView(this).apply { setContent(content) })
}

/** The Lottie animation of the raw resource [res], played in a loop. */
@Composable
fun lottieView(modifier: Modifier = Modifier, @RawRes res: Int) {
    // composition stays null until the raw resource is parsed, and nothing is drawn until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(res))
    // It loops for as long as this stays in the composition.
    LottieAnimation(composition = composition, modifier = modifier, iterations = LottieConstants.IterateForever)
}
