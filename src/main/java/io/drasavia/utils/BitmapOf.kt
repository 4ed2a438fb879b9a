package io.drasavia.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri

/** Plain-argument form of [Uri.getBitmapOrNull]. */
fun getBitmapOrNull(uri: Uri, contentResolver: ContentResolver): Bitmap? =
    uri.getBitmapOrNull(contentResolver)
