/*
 * Shows the daily bonus home button as a 68 dp image, loaded from the image URL held in the
 * success state.
 */
package io.drasavia.ui.screens.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import image.ImageHelper

private class CheckHomeDailyBonusImage(
    val model: MutableState<MainHomeDailyModel.UiState.Success>
) {
@Composable
operator fun invoke() {
// Reading model.value during composition means a replaced state with another URL recomposes this
// image and loads the new picture.
Image(
painter = ImageHelper.rememberImagePainter(url = model.value.data.data.homeButton.imageUrl),
contentDescription = "Home Daily Bonus",
modifier = Modifier
.size(68.dp)
)
}
}
