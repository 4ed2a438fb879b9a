/*
 * Describes a request by URL, method, headers and extras, compared and hashed field by field.
 */
package coil3.network

import coil3.Extras

class m(
    val url: String,
    val method: String,
    val headers: NetworkHeaders,
    val extras: Extras
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is m) return false
        return url == other.url &&
            method == other.method &&
            headers == other.headers &&
            extras == other.extras
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + headers.hashCode()
        // The body is always null and contributes 0.
        result = 31 * result
        // Extras are mixed in last, after the empty slot, so requests that differ only in extras
        // still tend to hash apart.
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        // The text labels the class NetworkRequest and always prints a null body, whatever the
        // fields hold.
        return "NetworkRequest(url=$url, method=$method, headers=$headers, body=null, extras=$extras)"
    }
}
