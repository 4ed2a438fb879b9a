/*
 * Small string and API-response helpers.
 */
package jp.drasavia.utils

import java.util.regex.Pattern
import jp.drasavia.network.core.ApiResponse
import org.json.JSONObject

/**
 * Concatenates every match in order, e.g. "a1b22" with "\\d+" gives "122"; no match gives an empty
 * string.
 */
fun String.extractionRegex(regex: String): String {
    var str = this
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(str)
    val sb = StringBuilder()
    while (matcher.find()) {
        sb.append(matcher.group())
    }
    str = sb.toString()

    return str
}

/**
 * Shows the JSON "message" field of ret as a toast, or errorMessage when ret is null; failures are
 * printed and swallowed.
 */
fun ApiResponse.onErrorMessage() {
    try {
        if (ret != null) {
            val data = JSONObject(ret!!)
            if (data.has("message")) {
                val message = data.getString("message")
                util.showToast(this, message)
            }
        } else {
            util.showToast(this, errorMessage!!)
        }
    } catch (ignore: Exception) {
        ignore.printStackTrace()
    }
}
