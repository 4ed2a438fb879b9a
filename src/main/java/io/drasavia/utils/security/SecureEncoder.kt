/*
 * Glide encoder that stores cache data encrypted. encode hands the incoming stream and the key
 * from key_aes to encryptAesFile and writes the returned string to the target file. Any failure
 * clears Glide's whole disk cache and makes encode report false. The private helpers read a stream
 * into bytes and Base64-encode them.
 */
package io.drasavia.utils.security

import android.util.Base64
import io.drasavia.R
import io.drasavia.library.extensions.globalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import io.drasavia.utils.getContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SecureEncoder : Encoder<InputStream> {

    // 暗号化したデータをファイルに書き出す
    override fun encode(data: InputStream, file: File, options: Options): Boolean {
        try {
            val base64Data = Aes128CryptUtil.encryptAesFile(
                getContext()!!.getString(R.string.key_aes),
                data
            )
            // OutputStreamWriter without a charset encodes the string with the platform default
            // charset.
            val writer = OutputStreamWriter(FileOutputStream(file))
            writer.write(base64Data)
            writer.close()
            return true
        } catch (e: Exception) {
            // Any exception, including a null context from the forced non-null calls, clears the
            // disk cache before false is returned.
            clearDiskCache()
            e.printStackTrace()
        }
        return false
    }

    // InputStream を base64 に変換
    private fun base64Data(inputStream: InputStream): String {
        val byteArray = inputStreamToByteArray(
            inputStream
        )
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

    private fun clearDiskCache() {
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

    // InputStream を ByteArray に変換
    private fun inputStreamToByteArray(inputStream: InputStream): ByteArray {
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024 * 16)
        var numRead = 0
        while (true) {
            // Copies in 16 KiB chunks until read returns -1. The stream is left open for the
            // caller to close.
            if (inputStream.read(buffer, 0, buffer.size).also { numRead = it } == -1) {
                break
            }
            outputStream.write(buffer, 0, numRead)
        }
        outputStream.flush()
        return outputStream.toByteArray()
    }

}
