/*
 * Coil interceptor that keeps encrypted copies of loaded images under the app cache. If the
 * request's copy exists, it is decrypted to a side file and the request is redirected there;
 * otherwise the request runs normally and the file Coil wrote to its disk cache is encrypted into
 * place.
 */
package io.drasavia.utils.compose.image

import android.content.Context
import coil.disk.DiskCache
import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.request.SuccessResult
import java.io.File
import java.net.URI
import java.security.MessageDigest

class EncryptionInterceptor(
    private val context: Context,
    private val diskCache: DiskCache
) : Interceptor {
    
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        val key = request.data.toString()
        
        val cacheDir = "${context.cacheDir.absolutePath}/coil/test_image/image_cache"
        // SHA-256 hex of the path's hashCode text, so URLs sharing a path share one file.
        val fileNameKey = getCacheFileName(extractFileNameFromUrl(key))
        val originalCache = File(cacheDir, fileNameKey)
        val decryptedCache = File(cacheDir, "decrypted_$fileNameKey") // File tạm để decrypt

        if (originalCache.exists()) {
            originalCache.let {
                EncryptionUtil.decrypt(it, decryptedCache)
            }
            // Tạo request mới với cached data đã decrypt
            val newRequest = request.newBuilder()
                .data(decryptedCache)
                .build()
            return chain.proceed(newRequest)
        } else {
            val result = chain.proceed(request)
            if (result is SuccessResult) {
                // No disk cache key or snapshot means nothing is encrypted; use closes the
                // snapshot.
                result.diskCacheKey?.let {
                    diskCache.openSnapshot(it)
                }?.use { snapshot ->
                    val cacheFile = snapshot.data.toFile()
                    if (cacheFile.exists()) {
                        cacheFile.let {
                            try {
                                EncryptionUtil.encrypt(it, originalCache)
                            } catch (e: Exception) {
                                // Drops a partial copy so later requests do not take the decrypt
                                // branch with it.
                                originalCache.delete()
                            }
                        }
                    }
                }
            } 
            return result
        }


    }

    private fun extractFileNameFromUrl(url: String): String? {
        return URI(url).path.hashCode().toString()
    }

    /**
     * 32 digest bytes, two hex digits each, give a 64-character name.
     */
    private fun getCacheFileName(url: String?): String {
        return MessageDigest.getInstance("SHA-256")
            .digest(url.toString().toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
