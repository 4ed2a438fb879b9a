/*
 * Streams the body of an HTTP GET response into a file, 4096 bytes at a time, and closes the
 * streams and connection whether the copy succeeds or fails.
 */
package unnamed

import android.content.MutableContextWrapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object FileDownloader {

    @JvmStatic
    @Throws(IOException::class)
    fun download(url: String, context: MutableContextWrapper, outputFile: File) {
        var connection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.doInput = true
            connection.connect()
            inputStream = connection.inputStream
            outputStream = FileOutputStream(outputFile)
            val buffer = ByteArray(4096)
            var len: Int
            // read returns -1 at end of stream; each write uses only len bytes, so a short last
            // read adds no stale buffer bytes.
            while (inputStream.read(buffer).also { len = it } != -1) {
                outputStream.write(buffer, 0, len)
            }
            outputStream.flush()
        } catch (e: Throwable) {
            // Release whatever was opened before the failure, then rethrow
            inputStream?.close()
            outputStream?.close()
            connection?.disconnect()
            throw e
        }
        // The success path releases the same resources as the catch block, in the same order:
        // input, output, then the connection.
        inputStream?.close()
        outputStream?.close()
        connection?.disconnect()
    }

}
