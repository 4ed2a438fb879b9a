package util

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The painter of a drawable resource, e.g. an image's placeholder. */
@Composable
fun imageResourcePainter(@DrawableRes id: Int): Painter = painterResource(id)
