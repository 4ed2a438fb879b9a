/*
 * Lets Glide load images from plain String models. Each string is used unchanged as the URL, which
 * the base class wraps in a GlideUrl. The image is then fetched through the
 * GlideUrl-to-InputStream loader that the Factory obtains from Glide's registry.
 */
package io.drasavia.utils.security

import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader

import java.io.InputStream

@StabilityInferred(parameters = 0)
class GlideImageModelLoader(
    opls: ModelLoader<GlideUrl, InputStream>,
    lru: ModelCache<String, GlideUrl>?
) : BaseGlideUrlLoader<String>(opls, lru) {
    override fun getUrl(imageUrl: String, width: Int, height: Int, options: Options): String {
        return imageUrl
    }

    /**
     * Returns true for every String, so this loader claims any string model, whether it is a URL
     * or not.
     */
    override fun handles(imageUrl: String): Boolean {
        return true
    }

    @StabilityInferred(parameters = 0)
    class Factory : ModelLoaderFactory<String, InputStream> {
        /**
         * One 150-entry cache is created per factory and shared by all the loaders it builds.
         */
        private val urlCache = ModelCache<String, GlideUrl>(150L)
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return GlideImageModelLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java), urlCache)
        }

        override fun teardown() {}
    }
}
