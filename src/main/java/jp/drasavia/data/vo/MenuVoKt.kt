@file:JvmName("MenuVoKt")

package jp.drasavia.data.vo

import jp.drasavia.utils.JSONUtil
import org.json.JSONObject

/**
 * Any parse failure is caught and logged, returning whatever entries were added before it,
 * unsorted; an empty or malformed string yields an empty list.
 */
fun convertMenuVoList(strJson: String): ArrayList<MenuVo> {
    val list = ArrayList<MenuVo>()
    try {
        val json = JSONObject(strJson)
        val data = JSONUtil.getJSONArray(json, "data")
        for (i in 0 until data.length()) {
            val json2 = data.getJSONObject(i)
            list.add(MenuVo(
                kw = json2.getString("kw"),
                orderNo = json2.getInt("orderNo"),
                listId = json2.getString("listId"),
                dispName = json2.getString("dispName"),
                type = json2.getString("type"),
                description = json2.optString("description", ""),
                updateDt = json2.optLong("updateDt", 0)
            ))
        }
        // Sorted ascending by orderNo so callers get display order; entries with equal orderNo
        // keep their array order because sortBy is stable.
        list.sortBy { menuVo -> menuVo.orderNo }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}

/**
 * Unlike convertMenuVoList, type is forced to "novel", description is always empty and the result
 * keeps the array order without sorting.
 */
fun convertMenuVoListForNovel(strJson: String): ArrayList<MenuVo> {
    val list = ArrayList<MenuVo>()
    try {
        val json = JSONObject(strJson)
        val data = JSONUtil.getJSONArray(json, "data")
        for (i in 0 until data.length()) {
            val json2 = data.getJSONObject(i)
            list.add(MenuVo(
                    kw = json2.getString("kw"),
                    orderNo = json2.getInt("orderNo"),
                    listId = json2.getString("listId"),
                    dispName = json2.getString("dispName"),
                    type = "novel",
                    description = "",
                    updateDt = json2.optLong("updateDt", 0)
            ))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}
