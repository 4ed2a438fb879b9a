package io.drasavia.read.publish

import android.content.Context
import com.google.android.engage.common.datamodel.Image

/**
 * Poster images for the Engage entities: the image behind the URL is loaded so the published
 * width and height are those of the URI sent.
 */
object ImageFetcher {
    /**
     * Suspends, so call it from a coroutine; a null uri goes to createEngageImage as given.
     */
    suspend fun fetchImage(context: Context, uri: String?): Image = createEngageImage(context, uri)
}
