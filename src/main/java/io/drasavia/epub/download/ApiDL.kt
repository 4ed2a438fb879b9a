/*
 * Downloads one file over HTTP with RxJava and resumes from the bytes already on disk by sending a
 * Range header when the target file is non-empty. The response passes through init (status and
 * size checks), begin (start callback), downloading (streams bytes into the temp file or the save
 * file from offset current) and fileProcessing (moves a temp file onto the save path). startSingle
 * subscribes the chain itself and sends completion or failure to the listener, while toObservable
 * returns the same chain for the caller to subscribe. The fields current, isContinued and
 * fullSizeFile are set when a start call begins and are read later in the chain.
 */
package io.drasavia.epub.download

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Instances come only from Builder; the save file is created at its path during construction.
 */
class ApiDL private constructor(build: Builder) {
    
    private val saveFilePath: String = build.saveFilePath
    private val tempFile: File? = build.tempFile
    private val url: String = build.url
    private val maxProgress: Int = build.maxProgress
    /**
     * The number of progress units the value must rise before onProgress fires again; with 1 and
     * maxProgress 100, each whole percent is reported once.
     */
    val UPDATE_PERCENT_THRESHOLD = 1
    private val listener: DownloadListener? = build.listener
    private var saveFile: File = FileUtil.createFile(build.saveFilePath)

    @SuppressLint("CheckResult")
    fun startSingle(): ApiDL {
        // The resume offset is the length of the file that receives the bytes; for example, a
        // 5000-byte temp file produces the header "bytes=5000-".
        current = if (tempFile != null) tempFile.length() else saveFile.length()
        val apiObservable = if (current > 0) {
            isContinued = true
            DownloadApi.service.getFileDownload(url, "bytes=" + current + "-")
        } else {
            isContinued = false
            DownloadApi.service.getFileDownload(url)
        }
        // The map steps run on the io scheduler, and end and error run on the main thread; both
        // dispose this subscription.
        dispose = apiObservable
            .subscribeOn(Schedulers.io())
            .map(Function<Response<ResponseBody>, ResponseBody> { this@ApiDL.init(it) })
            .map(Function<ResponseBody, ResponseBody> { this@ApiDL.begin(it) })
            .map(Function<ResponseBody, Pair<File, ResponseBody>> { this@ApiDL.downloading(it) })
            .map(Function<Pair<File, ResponseBody>, Pair<File, ResponseBody>> { this@ApiDL.fileProcessing(it) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ this.end(it) }, { this.error(it) })

        return this
    }

    /**
     * Builds the same pipeline as startSingle but leaves it unsubscribed, so onComplete and
     * onFailure are never called here, while onStart and onProgress still are.
     */
    fun toObservable(): Observable<Pair<File, ResponseBody>> {
        current = if (tempFile != null) tempFile.length() else saveFile.length()
        val apiObservable = if (current > 0) {
            isContinued = true
            DownloadApi.service.getFileDownload(url, "bytes=" + current + "-")
        } else {
            isContinued = false
            DownloadApi.service.getFileDownload(url)
        }
        return apiObservable
            .subscribeOn(Schedulers.io())
            .map(Function<Response<ResponseBody>, ResponseBody> { this@ApiDL.init(it) })
            .map(Function<ResponseBody, ResponseBody> { this@ApiDL.begin(it) })
            .map(Function<ResponseBody, Pair<File, ResponseBody>> { this@ApiDL.downloading(it) })
            .map(Function<Pair<File, ResponseBody>, Pair<File, ResponseBody>> { this@ApiDL.fileProcessing(it) })
            .observeOn(AndroidSchedulers.mainThread())
    }

    private var isContinued = false

    /**
     * Exceptions from header parsing are printed and ignored, but an unsuccessful status or a
     * missing body still throws and fails the chain.
     */
    @Throws(Exception::class)
    private fun init(response: Response<ResponseBody>): ResponseBody {
        try {
            if (isContinued) {
                // A reply other than 206 carries the whole file, so writing starts again at byte 0.
                if (response.code() != 206) {
                    current = 0
                }
                val fs = response.headers()["Content-Range"]
                if (fs != null) {

                    // Takes the total after the slash, so "bytes 5000-9999/10000" yields 10000,
                    // which later becomes the progress denominator.
                    fullSizeFile = fs.split("/").last().toLong()
                }
            }

            // With no temp file, the save file is created again at its path before writing.
            if (tempFile == null) {
                saveFile = FileUtil.createFile(saveFilePath)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!response.isSuccessful) {
            throw Exception(response.errorBody()?.string())
        }
        return response.body() ?: throw NullPointerException("body null")
    }

    private fun begin(response: ResponseBody): ResponseBody {
        listener?.onStart(tempFile?.absolutePath ?: saveFile.absolutePath)
        return response
    }

    private var current: Long = 0
    private var fullSizeFile: Long? = null
    /**
     * A null from the writer becomes an exception, so an IOException during streaming reaches the
     * error path.
     */
    private fun downloading(response: ResponseBody): Pair<File, ResponseBody> {
        return Pair(
            writeResponseBodyToDisk(
                tempFile ?: saveFile,
                response,
                listener
            ) ?: throw NullPointerException("download fail"), response
        )
    }


    private var dispose: Disposable? = null
    private fun distory() {
        dispose?.dispose()
    }

    private fun end(result: Pair<File, ResponseBody>) {
        listener?.onComplete(result.first)
        distory()
    }

    fun cancel() {
        distory()
    }

    /**
     * The files are only marked for deletion when the JVM exits and are not removed now.
     */
    private fun error(throwable: Throwable) {
        //remove cached
        try {
            tempFile?.deleteOnExit()
            saveFile.deleteOnExit()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        listener?.onFailure(throwable)

        distory()
    }

    /**
     * When a temp file was used, it is moved onto saveFilePath; the returned pair always names
     * saveFile.
     */
    private fun fileProcessing(result: Pair<File, ResponseBody>): Pair<File, ResponseBody> {
        val responseBody = result.second
        if (tempFile != null) {
            val from = result.first
            if (from != null) {

                saveFile = FileUtil.createFile(saveFilePath)
                val to = saveFile
                from.renameTo(to)
                from.deleteOnExit()
            }
        }
        return Pair(saveFile, responseBody)
    }

    private fun writeResponseBodyToDisk(
        tempFile: File,
        body: ResponseBody,
        listener: DownloadListener?
    ): File? {
        var inputStream: InputStream? = null
        var outputStream: RandomAccessFile? = null
        try {
            var percent: Int
            var threshold = 0

            val data = ByteArray(4096)
            // Prefers the Content-Range total, because on a resumed 206 reply contentLength counts
            // only the remaining bytes.
            val fileSize = fullSizeFile ?: body.contentLength()

            inputStream = BufferedInputStream(body.byteStream(), 4096)
            outputStream = RandomAccessFile(tempFile.absolutePath, "rw")

            // resume writing after the bytes already on disk
            if (current > 0) {
                outputStream.seek(current)
            } else {
                // A fresh download truncates any old content before writing.
                outputStream.setLength(0)
            }


            while (true) {
                val read = inputStream.read(data)

                if (read == -1) {
                    break
                }

                current += read.toLong()
                // current includes the bytes from earlier runs, so 7500 of 10000 with maxProgress
                // 100 gives 75; multiplying before dividing keeps the integer precision.
                percent = (current * maxProgress / fileSize).toInt()

                if (threshold + UPDATE_PERCENT_THRESHOLD <= percent) {
                    threshold = percent
                    listener?.onProgress(percent)
                }

                outputStream.write(data, 0, read)
            }
            // After the stream ends, the final progress is reported as maxProgress.
            listener?.onProgress(maxProgress)

            return tempFile
        } catch (e: IOException) {
            // On an IOException, progress is reset to 0 and null is returned, which downloading
            // turns into an error.
            listener?.onProgress(0)
            e.printStackTrace()
            return null
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * Takes the required context, URL and save path; the temp path, listener and progress scale
     * are optional.
     */
    class Builder constructor(
        // required
        var context: Context, var url: String, var saveFilePath: String
    ) {

        //optional
        var tempFile: File? = null
            private set
        private var tempFilePath: String? = null
        var listener: DownloadListener? = null
            private set
        var maxProgress: Int = 100
            private set

        fun setMaxProgress(maxProgress: Int): Builder {
            this.maxProgress = maxProgress
            return this
        }

        fun setListener(listener: DownloadListener): Builder {
            this.listener = listener
            return this
        }


        fun setTempFilePath(path: String): Builder {
            this.tempFilePath = path
            return this
        }

        /**
         * The temp file is created only here, so setTempFilePath must be called before build.
         */
        fun build(): ApiDL {
            if (tempFilePath != null) {
                tempFile = FileUtil.createFile(tempFilePath!!)
            }
            return ApiDL(this)
        }
    }
}
