/*
 * Wraps the authentication block of a member response, with a toString that prints that one field.
 */
package io.drasavia.model

data class MemberData(
    var authentication: Authentication
) {

    override fun toString(): String {
        val sb = StringBuilder("MemberData(")
        sb.append("authentication=").append(authentication)
        return sb.append(")").toString()
    }
}
