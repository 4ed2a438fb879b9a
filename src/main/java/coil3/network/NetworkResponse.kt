/*
 * Holds a network response as a value type. Equality, hashing and the string form all cover the
 * same six properties, so two responses built from equal parts compare equal and hash alike.
 */
package coil3.network

class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: NetworkHeaders,
    val body: SourceResponseBody?,
    val delegate: Any?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkResponse) return false
        return code == other.code &&
            requestMillis == other.requestMillis &&
            responseMillis == other.responseMillis &&
            headers == other.headers &&
            body == other.body &&
            delegate == other.delegate
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + requestMillis.hashCode()
        result = 31 * result + responseMillis.hashCode()
        result = 31 * result + headers.hashCode()
        // A null body or delegate adds 0 here. This matches equals, where two nulls compare equal
        // and so must hash the same.
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (delegate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkResponse(code=$code, requestMillis=$requestMillis, " +
            "responseMillis=$responseMillis, headers=$headers, body=$body, delegate=$delegate)"
    }
}
