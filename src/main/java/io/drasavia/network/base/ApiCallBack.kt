package io.drasavia.network.base

import io.drasavia.model.base.BaseResponse
import io.drasavia.library.extensions.showToast
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.getContext
import io.drasavia.utils.saveJsonLocalFile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of every API call: answers whose result code is success reach onComplete (on the thread
 * Retrofit calls back on, the main thread on Android), everything else reaches onFail with the server's code and message. The base onComplete
 * keeps a new access token and syncs the answer; the base onFail shows the message unless the
 * call runs in the background.
 */
abstract class ApiCallBack<T>(val call: Call<T>, val isBackground: Boolean = false) : Callback<T> {

    open fun onComplete(body: T) {
        if (body is BaseResponse) {
            // A blank token in the answer keeps the stored one.
            if (body.result.accessToken.isNotBlank()) {
                UserPreference.accessToken = body.result.accessToken
            }
            // Runs after the new token is stored.
            body.sync()
        }
    }

    open fun onFail(url: String, resultCode: Int, message: String) {
        if (resultCode == ERROR.MAINTENANCE.code) {
            // Stores an end time ten minutes ahead, not the time of the answer.
            AppPreference.lastRequestMaintenanceTime = System.currentTimeMillis() + MAINTENANCE_MILLIS
        }
        // Nothing is shown for background calls, for blank messages, or when no context is
        // available.
        if (!isBackground && message.isNotBlank()) {
            getContext()?.showToast(message)
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        handleResponse(this, response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // With no answer the code is -1. The message is the throwable's, or blank, which shows
        // nothing.
        onFail(call.request().url.toString(), NETWORK_EXCEPTION, t.message ?: "")
    }

    companion object {
        /**
         * 10 × 60 × 1000 = 600,000 ms.
         */
        private const val MAINTENANCE_MILLIS = 10 * 60 * 1000L

        @JvmStatic
        fun <T> handleResponse(callBack: ApiCallBack<T>, response: Any?) {
            // Unchecked cast: a value other than a Response throws ClassCastException.
            val answer = response as Response<T>
            val url = answer.raw().request.url.toString()
            val body = answer.body()
            val result = (body as? BaseResponse)?.result
            // The server's result code wins over the HTTP status. Without a BaseResponse body the
            // HTTP status is used.
            val code = result?.code ?: answer.code()
            // Success needs a 2xx status and a body. For a BaseResponse it also needs result code
            // 200. A null body, e.g. from a 204, goes to onFail.
            if (answer.isSuccessful && body != null && (result == null || code == RESULT_SUCCESS)) {
                callBack.onComplete(body)
                return
            }
            if (code == ERROR.MAINTENANCE.code) {
                // The maintenance screen reads the notice from the answer as the server sent it
                // (data.maintenance); a maintenance answer is an HTTP 503, whose body Retrofit
                // keeps as the error body. The call's own model has no place for the notice.
                answer.errorBody()?.string()?.saveJsonLocalFile()
            }
            // The message is the server's when a result was parsed, otherwise the HTTP reason
            // phrase.
            callBack.onFail(url, code, result?.getMessage ?: answer.message())
        }
    }
}
