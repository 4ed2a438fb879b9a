package image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import coil3.compose.rememberAsyncImagePainter

/**
 * Painters for the home, inbox and popup images: a URL is loaded through Coil, a drawable id is
 * read from resources. A null URL gives an empty painter that draws nothing.
 */
object ImageHelper {
    /**
     * rememberImagePainter, rememberPainter and loadPainter(url) make the same Coil call and
     * differ only in name.
     */
    @Composable
    fun rememberImagePainter(url: String?): Painter = rememberAsyncImagePainter(url)

    @Composable
    fun rememberPainter(url: String?): Painter = rememberAsyncImagePainter(url)

    @Composable
    fun loadPainter(url: String?): Painter = rememberAsyncImagePainter(url)

    /**
     * The Int overload takes a drawable id, so loadPainter(R.drawable.x) picks this form and not
     * the URL one.
     */
    @Composable
    fun loadPainter(@DrawableRes id: Int): Painter = painterResource(id)
}

/** The painter for an image URL, as [ImageHelper.rememberImagePainter]. */
@Composable
fun imagePainter(url: String?): Painter = ImageHelper.rememberImagePainter(url)
