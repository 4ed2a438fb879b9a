package image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import coil3.compose.rememberAsyncImagePainter

/** The painters of the Compose screens: a remote image through Coil, or a drawable of the app. */
object ImageHelper {

    /** The image at [url], loaded by Coil and kept across recompositions; empty while loading. */
    @Composable
    fun rememberPainter(url: String?): Painter = rememberAsyncImagePainter(model = url)

    @Composable
    fun rememberImagePainter(url: String?): Painter = rememberPainter(url)

    @Composable
    fun loadPainter(url: String?): Painter = rememberPainter(url)

    @Composable
    fun loadPainter(@DrawableRes id: Int): Painter = painterResource(id = id)
}
