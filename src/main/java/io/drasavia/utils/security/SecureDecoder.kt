/*
 * Glide decoder that turns an encrypted cache file into a Bitmap by reading the whole file,
 * decrypting it with the AES key from the key_aes string resource and decoding the plain bytes.
 * handles decrypts the file once to decide whether to take it, and decode decrypts it again on an
 * IO coroutine while the caller blocks, wiping Glide's disk cache when no bitmap results.
 */
package io.drasavia.utils.security

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import io.drasavia.R
import io.drasavia.epub.download.OthersUtil
import io.drasavia.library.extensions.globalContext
import io.drasavia.utils.getContext
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SecureDecoder(private val bitmapPool: BitmapPool) : ResourceDecoder<File, Bitmap> {

    override fun handles(source: File, options: Options): Boolean {
        val byteArray =
            OthersUtil.getInputStreamToBytes(FileInputStream(source))
        // Kotlin's != on arrays compares identity, so this is true whenever decryptAesFile returns
        // a different array instance from the one passed in.
        return Aes128CryptUtil.decryptAesFile(
            byteArray,
            getContext()!!.getString(R.string.key_aes)
        ) != byteArray
    }

    override fun decode(source: File, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        var decodeBm: Resource<Bitmap>? = null
        // runBlocking plus join holds the calling thread until the IO work ends. The async has its
        // own scope and is only joined, so an exception inside it is not rethrown here and just
        // leaves decodeBm null.
        runBlocking {
            CoroutineScope(Dispatchers.IO).async {
                val encryptedBytes =
                    OthersUtil.getInputStreamToBytes(FileInputStream(source))
                val decryptedBytes = Aes128CryptUtil.decryptAesFile(
                    encryptedBytes,
                    getContext()!!.getString(R.string.key_aes)
                )
                // decryptedBytes is forced non-null here, so a null decrypt result throws instead
                // of yielding a null bitmap.
                val bitmap = BitmapFactory.decodeByteArray(decryptedBytes, 0, decryptedBytes?.size!!)
                // Glide's obtain gives null when decodeByteArray could not build a bitmap, which
                // leads into the cache-clearing branch below.
                decodeBm = BitmapResource.obtain(bitmap, bitmapPool)
            }.join()
        }
        // Glide requires disk-cache clearing off the main thread, so it runs on IO. A failure
        // there is only printed, and null is still returned.
        if (decodeBm == null) {
            try {
                runBlocking {
                    withContext(Dispatchers.IO) {
                        Glide.get(globalContext!!).clearDiskCache()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return decodeBm
    }

    /**
     * Concatenates every line with its line breaks dropped, then closes the stream.
     */
    private fun getStringFromStream(inputStream: InputStream): String {
        val reader = BufferedReader(
            InputStreamReader(inputStream)
        )
        val builder = StringBuilder()
        while (true) {
            val line = reader.readLine()
            if (line != null) {
                builder.append(line)
            } else {
                break
            }
        }
        inputStream.close()
        return builder.toString()
    }

}
