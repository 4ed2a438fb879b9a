/*
 * Holds one sign-in authorize URL per provider; any of them may be absent.
 */
package io.drasavia.model

import android.net.Uri

data class AuthorizeUrl(
    var appleid: String?,
    var google: String?,
    var facebook : String?,
    var kakao : String?,
    var naver : String?,
    var payco : String?,
    var twitter : String?
) {
    /**
     * Returns the redirect_uri query value of the Apple URL, so ...&redirect_uri=x gives x; it
     * returns null when that URL has no path or no such parameter.
     */
    fun appleCallBackUrl(): String? {
        val url = Uri.parse(appleid)
        return if (url.path != null) {
            url.getQueryParameter("redirect_uri")
        } else {
            null
        }
    }

    override fun toString(): String {
        return "AuthorizeUrl(appleid=$appleid, google=$google, facebook=$facebook, kakao=$kakao, naver=$naver, payco=$payco, twitter=$twitter)"
    }
}
