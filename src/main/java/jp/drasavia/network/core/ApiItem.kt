/*
 * Turns Retrofit RxJava2 Result<String> values into ApiResponse objects, and provides helpers for
 * download paths, file names and multipart uploads. convertApiResponse reads the HTTP status,
 * parses the body as JSON for its "result" code, and gets a message through getErrorMessage. When
 * no message is found and the status is 500, it reads the error body for one instead.
 * downLoadFileSavePath joins the root from fileSaveLocalStoragePath with an optional subfolder and
 * creates the directories, while getMultipartBody builds an upload part from a file Uri.
 */
package jp.drasavia.network.core

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap

import java.io.File
import java.net.URL
import java.nio.charset.Charset

import jp.drasavia.R
import jp.drasavia.data.constant.DownLoadFileSaveRootType
import jp.drasavia.network.NetworkState
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.ToastUtil
import jp.drasavia.utils.DebugLog

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.adapter.rxjava2.Result

object ApiItem {
    /**
     * ResultからApiResponseの生成

     * @param context
     * *
     * @param result
     * *
     * @return ApiResponse
     */
    fun convertApiResponse(index: Int, context: Context?, result: Result<String>): ApiResponse {
        // A failed call is only reported here; processing continues with a null response, which
        // gives statusCode -1 and a false isSuccess.
        if (result.isError) {
            NClickUtil.nclick("error.drasavia.connect", "", "", result.error()?.message ?: "")
        }
        var statusCode = -1
        val response = result.response()
        if (response != null) {
            statusCode = response.code()
        }
        var ret: String? = null
        if (response != null) {
            ret = response.body()
        }
        var resultCode = -1
        var errorMessage: String? = null
        if (ret != null) {
            // A body that is not valid JSON makes this constructor throw, and that exception is
            // not caught inside convertApiResponse.
            val jo = JSONObject(ret!!)
            // "result" is an application-level code read from the JSON, -1 when absent; only 200
            // counts as success below.
            resultCode = JSONUtil.getInt(jo, "result", -1)
            errorMessage = getErrorMessage(context, jo)
        }

        // Reached when there was no body, or when context is null and the JSON carried no message.
        if (errorMessage == null) {
            errorMessage = context?.getString(R.string.common_response_error)
            // For a 500 response Retrofit leaves body() null and puts the text in errorBody, so it
            // is read here to look for a server-supplied message.
            if (statusCode == 500) {
                try {
                    val source = response!!.errorBody()!!.source()
                    source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer()

                    // UTF-8 is used when the error body declares no content type or no charset.
                    var charset: Charset? = Charset.forName("UTF-8")
                    val contentType = response.errorBody()!!.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(Charset.forName("UTF-8"))
                    }
                    // clone() reads a copy, so the buffer stays intact for the second read; the
                    // raw error text is shown as a toast before parsing.
                    ToastUtil.show(buffer.clone().readString(charset!!))
                    val jo = JSONObject(buffer.clone().readString(charset)!!)
                    // An empty message falls back to the generic error string; any failure here,
                    // such as a missing errorBody or non-JSON text, is caught and keeps the
                    // generic message.
                    errorMessage = if (TextUtils.isEmpty(getErrorMessage(context, jo))) context?.getString(R.string.common_response_error) else getErrorMessage(context, jo)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        }

        // Success needs both a 2xx HTTP status and a JSON "result" of 200; for example, HTTP 200
        // with result 401 is a failure.
        val isSuccess = response != null && response.isSuccessful && resultCode == 200
        return ApiResponse(index, isSuccess, ret,
                statusCode, context,
                resultCode, errorMessage
        )
    }

    /**
     * ApiResponseの生成

     * @param result
     * *
     * @return ApiResponse
     */
    fun convertTextResponse(index: Int, result: Result<String>): ApiResponse {
        val response = result.response()
        // The body is not parsed here, so only the HTTP status decides isSuccess.
        val statusCode = if (response != null) response.code() else -1
        val ret = if (response != null) response.body() else null

        return ApiResponse(index, response != null && response.isSuccessful, ret, statusCode)
    }

    /**
     * ファイルの保存パス取得

     * @param saveStorageType
     * * @param name
     * *
     * @return
     */
    @JvmOverloads @JvmStatic fun downLoadFileSavePath(saveStorageType: Int, name: String? = null): String {
        // Types 0 and 1 map to fixed roots; any other type gives "", so a name then yields a path
        // like "/name".
        var path = fileSaveLocalStoragePath(saveStorageType)
        if (name != null) {
            // For example, type 1 with name "img" gives PATH_TMP_DOWNLOAD_ROOT + "/img".
            path += "/" + name
        }
        val file = File(path)
        // A failed mkdirs is only logged; the path is returned even when the directory does not
        // exist.
        if (!file.exists() && !file.mkdirs()) {
            DebugLog.d("Failed downLoadFileSavePath->mkdirs path = " + path)
        }
        return path
    }

    /**
     * ファイル名取得

     * @param filepathurl
     * *
     * @return ファイル名
     */
    fun imageDownLoadFileName(filepathurl: String): String {
        var imagefilename: String
        try {
            val u = URL(filepathurl)
            val urlPath = u.file
            var bgn = urlPath.lastIndexOf("/")
            // A path ending in a slash gives an empty name.
            bgn += 1
            val end = urlPath.length
            imagefilename = urlPath.substring(bgn, end)
        } catch (e: Exception) {
            e.printStackTrace()
            imagefilename = ""
        }

        return imagefilename
    }

    /**
     * 保存処理用LocalStoragePath取得

     * @param saveStorageType
     * *
     * @return path
     */
    private fun fileSaveLocalStoragePath(saveStorageType: Int): String {
        var path: String
        when (saveStorageType) {
            0 -> path = DownLoadFileSaveRootType.PATH_PICTURE_DRASAVIA_ROOT
            1 -> path = DownLoadFileSaveRootType.PATH_TMP_DOWNLOAD_ROOT
            else -> path = ""
        }
        return path
    }

    private fun getErrorMessage(context: Context?, jo: JSONObject): String? {
        var errorMessage: String? = null
        try {
            //接続エラーメッセージの処理
            if (NetworkState.getIns().isNetworkConnected) {
                errorMessage = context?.getString(R.string.common_response_error)
            } else {
                errorMessage = context?.getString(R.string.network_connect_err_msg)
            }

            var message: String?
            if (jo.has("message")) {
                message = jo.optString("message")
            } else if (jo.has("data")) {
                val joData = jo.optJSONObject("data")
                // If "data" is not a JSON object, joData is null and message stays null.
                message = joData?.optString("message")
            } else {
                message = null
            }
            // Any message found, even an empty one, replaces the default; convertApiResponse
            // checks for that empty case on the 500 path.
            if (message != null) {
                errorMessage = message        //api返却エラーメッセージの処理
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return errorMessage
    }

    /**
     * ファイルパー情報の生成

     * @param uri
     * *
     * @return MultipartBody.Part
     */
    fun getMultipartBody(name: String, uri: Uri): MultipartBody.Part {
        var mPart: MultipartBody.Part? = null
        try {
            // The Uri's path is used as a local file path, so only file-style Uris map to a real
            // file.
            val file = File(uri.path)

            // An unrecognised extension leads to a null mimeType, so mimeType!! throws and control
            // goes to the fallback below.
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.path)
            var mimeType: String? = null
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
            val requestFileCallingCard = RequestBody.create(MediaType.parse(mimeType!!), file)

            mPart = MultipartBody.Part.createFormData(name, file.name, requestFileCallingCard)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (mPart == null) {
            // On any failure a form field named "empty" is returned in place of the file, so the
            // result is never null.
            mPart = MultipartBody.Part.createFormData("empty", "empty")
        }
        return mPart
    }
}
