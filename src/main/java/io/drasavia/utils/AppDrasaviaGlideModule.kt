/*
 * Sets up Glide image loading with a 300 MB disk cache and registers custom components.
 * DelayedAction and String models are loaded as InputStreams, and a custom InputStream encoder and
 * File-to-Bitmap decoder are put ahead of Glide's defaults.
 */
package io.drasavia.utils

import android.content.Context
import android.graphics.Bitmap
import cache.DiskCacheFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import io.drasavia.utils.security.GlideImageModelLoader
import io.drasavia.utils.security.SecureDecoder
import io.drasavia.utils.security.SecureEncoder
import loader.OkHttpLoaderFactory
import model.DelayedAction
import okhttp3.OkHttpClient
import java.io.File
import java.io.InputStream

class AppDrasaviaGlideModule : com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(
            DiskCacheFactory(context, 300L * 1024 * 1024) // cache 300MB
        )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 網路層：註冊使用標準 SSL 憑證與主機檢查的 OkHttp 加載器
        val client = OkHttpClient()
        registry.append(DelayedAction::class.java, InputStream::class.java, OkHttpLoaderFactory(client))

        registry.append(
            String::class.java,
            InputStream::class.java,
            GlideImageModelLoader.Factory()
        )

        // prepend puts this encoder ahead of Glide's built-in InputStream encoders, so it is tried
        // first.
        registry.prepend(
            InputStream::class.java,
            SecureEncoder()
        )

        // Decoded bitmaps draw from Glide's shared bitmap pool.
        registry.prepend(
            File::class.java,
            Bitmap::class.java,
            SecureDecoder(glide.bitmapPool)
        )
    }

    override fun isManifestParsingEnabled(): Boolean {
        // Returning false stops Glide from scanning the manifest for GlideModule entries.
        return false
    }
}
