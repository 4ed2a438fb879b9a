/*
 * Holds one call's outcome; taskedObj is declared in the body, so equals, hashCode and copy ignore
 * it.
 */
package jp.drasavia.network.core

import android.content.Context

data class ApiResponse
constructor(
        var index: Int,
        var isSuccess: Boolean,
        var ret: String? = null,
        var statusCode: Int = -1,
        var context: Context? = null,
        var resultCode: Int = -1,
        var errorMessage: String? = null) {

    var taskedObj: Any? = null
}
