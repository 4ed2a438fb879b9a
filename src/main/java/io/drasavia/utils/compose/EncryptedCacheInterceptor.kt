/*
 * Coil interceptor that keeps loaded images in an on-disk cache encrypted with a MasterKey. Each
 * request's data string is mapped through getMD5CacheKey to a file name under the app cache
 * directory. On a miss, the rest of the chain loads the image, which is compressed to a JPEG temp
 * file, copied into the encrypted file and returned unchanged. On a hit, the file is decrypted and
 * decoded into a bitmap and returned as a disk-sourced SuccessResult, and decode failures or
 * exceptions fall back to chain.proceed().
 */
package io.drasavia.utils.compose

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import coil3.asImage
import coil3.decode.DataSource
import coil3.intercept.Interceptor
import coil3.toBitmap
import io.drasavia.utils.getMD5CacheKey
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import coil3.request.ErrorResult
import coil3.request.ImageResult
import coil3.request.SuccessResult

@Suppress("SpellCheckingInspection")
class EncryptedCacheInterceptor(private val context: Context) : Interceptor {
    /**
     * Built once per interceptor and shared by every EncryptedFile that intercept creates.
     */
    private val masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    private fun extractFileNameFromUrl(url: String): String {
        return url.getMD5CacheKey()
    }

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        return try {
            // All file I/O and bitmap decoding run on the IO dispatcher.
            withContext(context = Dispatchers.IO) {
                val request = chain.request
                // Requests whose data has the same string form share one cache file.
                val fileName = extractFileNameFromUrl(request.data.toString())
                val cacheDir = File(context.cacheDir, "/coil/image_cache")
                if (!cacheDir.exists()) cacheDir.mkdirs()
                val cachedFile = File(cacheDir, fileName)
                val encryptedFile = EncryptedFile.Builder(
                    context,
                    cachedFile,
                    masterKey,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build()

                // Name of a plain copy of the cached image; any such file is deleted after a read
                val decryptedFile = File(cacheDir, "decrypted_$fileName")

                return@withContext try {
                    if (!cachedFile.exists()) {
                        // Cache miss: non-success results are returned as they are, and nothing is
                        // written.
                        val result = chain.proceed()
                        return@withContext if (result is SuccessResult) {
                            val bitmap = result.image.toBitmap()
                            val tempFile = File(cacheDir, "temp_$fileName")
                            try {
                                tempFile.outputStream().use {
                                    // The image is stored as quality-100 JPEG, so any alpha
                                    // channel is lost.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                }
                                // EncryptedFile.openFileOutput fails if the target already exists,
                                // so the write is skipped when another request has created it.
                                if (!cachedFile.exists()) {
                                    encryptedFile.openFileOutput().use { output ->
                                        tempFile.inputStream().use { input -> input.copyTo(output) }
                                    }
                                }
                            } finally {
                                // The plain temp copy is removed whether or not the encrypted
                                // write succeeded.
                                tempFile.delete()
                            }
                            // The encrypted copy is only read back on a later request.
                            result
                        } else {
                            result
                        }
                    }
                    // Cache hit: BitmapFactory.decodeStream yields null for data it cannot decode.
                    val bitmap = encryptedFile.openFileInput().use { input ->
                        BitmapFactory.decodeStream(input)
                    }
                    val drawable = bitmap?.let { bmp ->
                        BitmapDrawable(context.resources, bmp)
                    }
                    decryptedFile.delete()
                    if (drawable == null)
                        return@withContext chain.proceed()
                    SuccessResult(drawable.asImage(), request, DataSource.DISK, null, null, false, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    chain.proceed()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ErrorResult(null, chain.request, e)
        }
    }
}
