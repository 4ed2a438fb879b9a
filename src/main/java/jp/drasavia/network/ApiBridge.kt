/*
 * Post-processes API responses. onBridge parses the response body and first runs takeMainte; when
 * maintenance is flagged, it opens the maintenance screen and reports false. Otherwise, on a
 * successful response, it stores common.accessToken through GlobalInfoUser. The task functions
 * store the raw body as application or login info, but only on success.
 */
package jp.drasavia.network

import android.content.Context
import android.text.TextUtils
import io.reactivex.Single
import jp.drasavia.core.DrasaviaState
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DebugLog
import org.json.JSONException
import org.json.JSONObject

object ApiBridge {

    /**
     * 縦ブリッジ処理
     *
     * @return メンテナンス中ならfalse
     */
    fun onBridge(respons: ApiResponse): Boolean {
        // Body text that is not JSON throws here and is only logged, so onBridge returns true, the
        // same as a normal response.
        try {
            val jsonobject = JSONObject(respons.ret)
            if (takeMainte(respons.context, jsonobject)) {
                return false
            } else if (respons.isSuccess) {
                takeAccessToken(respons.context, jsonobject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * マンテナンス判定処理
     */
    fun takeMainte(context: Context?, jsonobject: JSONObject): Boolean {
        // Only the exact string "Y" counts as maintenance, and a missing key does not.
        if (TextUtils.equals(jsonobject.optString("isMainte"), "Y")) {
            var message = jsonobject.optString("message", "")
            if (message == null) {
                message = ""
            }

            // With a null context no screen opens, but the method still returns true, so onBridge
            // still returns false.
            if (context != null) {
                ActivityUtil.startActivityMainte(context, message)
            }

            return true
        }

        return false
    }

    private fun takeAccessToken(context: Context?, jsonObject: JSONObject) {
        try {
            // Single.just runs the chain when subscribe is called. A missing common object or
            // accessToken throws inside map, goes to the empty error handler, and leaves the
            // stored token unchanged.
            Single.just(jsonObject)
                    .map { it.getJSONObject("common") }
                    .map { it.getString("accessToken") }
                    .subscribe(
                            { s ->
                                DebugLog.v("##retrofit## ", "save access token", s)
                                GlobalInfoUser.setAccessToken(context, s)
                            },
                            {  }
                    )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /** タスクキー処理  */

    /**
     * アプリ情報をロード
     */
    fun taskAppDataLoad(response: ApiResponse) {
        if (response.isSuccess) {
            // A null context passes null here, because of the safe call.
            DrasaviaState.setApplicationInfo(response.context?.applicationContext, response.ret)
        }
    }

    /**
     * ログイン情報ロード
     */
    fun taskLoginDataLoad(response: ApiResponse) {
        if (response.isSuccess) {
            GlobalInfoUser.setLoginInfo(response.context?.applicationContext, response.ret)
        }
    }
}
