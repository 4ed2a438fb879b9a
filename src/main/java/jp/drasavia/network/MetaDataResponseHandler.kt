/*
 * Handles the metadata response, serving as a plain function because it implements Function1. On
 * success it gives the raw body to PopupManager, then copies data.app_attribute.fav_genre and
 * hate_title into GlobalInfoUser.
 */
package jp.drasavia.network

import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.manager.PopupManager
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.utils.JSONUtil
import org.json.JSONObject

internal object MetaDataResponseHandler: Function1<ApiResponse, Unit> {
    override fun invoke(it: ApiResponse) {
        if (it.isSuccess) {
            val ret = it.ret
            var jsonObject: JSONObject
            // Runs before parsing, so PopupManager receives the body even when it is not valid
            // JSON.
            PopupManager.getInstance().initialize(ret)
            try {
                jsonObject = JSONObject(ret)
                // The genre fields change only when result is present and read as true, and data
                // and app_attribute both exist.
                if (JSONUtil.has(jsonObject, "result") && JSONUtil.getBoolean(jsonObject, "result", 200, false)) {
                    if (JSONUtil.has(jsonObject, "data")) {
                        jsonObject = JSONUtil.getJSONObject(jsonObject, "data")
                        if (JSONUtil.has(jsonObject, "app_attribute")) {
                            val appAttribute = JSONUtil.getJSONObject(jsonObject, "app_attribute")
                            GlobalInfoUser.favGenre = JSONUtil.getString(appAttribute, "fav_genre")
                            GlobalInfoUser.hateTitle = JSONUtil.getString(appAttribute, "hate_title")
                        }
                    }
                }
            } catch (e: Exception) {
                // A parse failure is only logged, and favGenre and hateTitle keep their earlier
                // values.
                e.printStackTrace()
            }
        }
    }
}
