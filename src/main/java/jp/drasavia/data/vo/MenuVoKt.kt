/*
 * Builds MenuVo lists from a JSON text whose "data" array holds one object per menu entry. Both
 * converters catch any parsing error, print it and return the entries added before the failure, so
 * callers get an empty or partial list instead of an exception.
 */
@file:JvmName("MenuVoKt")

package jp.drasavia.data.vo

import jp.drasavia.utils.JSONUtil
import org.json.JSONObject

fun convertMenuVoList(strJson: String): ArrayList<MenuVo> {
    val list = ArrayList<MenuVo>()
    try {
        val json = JSONObject(strJson)
        val data = JSONUtil.getJSONArray(json, "data")
        for (i in 0 until data.length()) {
            // kw, orderNo, listId, dispName and type are required, and a missing one throws and
            // ends the loop; description and updateDt fall back to empty and 0.
            val entry = data.getJSONObject(i)
            list.add(MenuVo(
                kw = entry.getString("kw"),
                orderNo = entry.getInt("orderNo"),
                listId = entry.getString("listId"),
                dispName = entry.getString("dispName"),
                type = entry.getString("type"),
                description = entry.optString("description", ""),
                updateDt = entry.optLong("updateDt", 0)
            ))
        }
        // Runs only when every entry parsed: orderNo values 3, 1, 2 come out as 1, 2, 3, and ties
        // keep their JSON order.
        list.sortBy { menuVo -> menuVo.orderNo }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}

fun convertMenuVoListForNovel(strJson: String): ArrayList<MenuVo> {
    val list = ArrayList<MenuVo>()
    try {
        val json = JSONObject(strJson)
        val data = JSONUtil.getJSONArray(json, "data")
        for (i in 0 until data.length()) {
            val entry = data.getJSONObject(i)
            // Unlike convertMenuVoList, type is fixed to "novel", description is left empty and
            // the result keeps JSON order without sorting.
            list.add(MenuVo(
                    kw = entry.getString("kw"),
                    orderNo = entry.getInt("orderNo"),
                    listId = entry.getString("listId"),
                    dispName = entry.getString("dispName"),
                    type = "novel",
                    description = "",
                    updateDt = entry.optLong("updateDt", 0)
            ))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}
