package io.drasavia.notification

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object NotificationHelper {
    // Blocks the caller while the image is downloaded on the IO dispatcher; returns null on any failure.
    fun loadBitmapFromUrl(imageUrl: String): Bitmap? {
        // runBlocking parks the calling thread until the download ends, so calling this on the
        // main thread stalls the UI for the whole request.
        return runBlocking {
            withContext(Dispatchers.IO) {
                try {
                    val url = URL(imageUrl)
                    val connection = url.openStream()
                    // decodeStream returns null when the bytes are not a decodable image; the
                    // stream is closed once decoding ends.
                    connection.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
