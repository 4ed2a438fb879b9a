/*
 * Loads a PNG from the app's assets and draws it cropped to the given modifier. Nothing is drawn
 * until decoding has finished.
 */
package io.drasavia.ui.compose.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

@Composable
fun PreviewImage(assetPath: String?, modifier: Modifier) {
    // A null or empty assetPath falls back to the bundled preview/l01.png.
    val path = if (assetPath.isNullOrEmpty()) "preview/l01.png" else assetPath

    val context = LocalContext.current
    // The state is remembered, so the decoded bitmap survives recompositions and is not decoded
    // again.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }

    // Keyed on Unit, so this runs once when the composable enters composition. A later assetPath
    // change does not reload the image.
    LaunchedEffect(Unit) {
        bitmap.value = BitmapFactory.decodeStream(context.assets.open(path))
    }

    // Null means the decode is still pending, so nothing is drawn. Setting the state triggers a
    // recomposition that shows the Image.
    bitmap.value?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = "assetsImage",
            contentScale = ContentScale.Crop,
            modifier = modifier
        )
    }
}
