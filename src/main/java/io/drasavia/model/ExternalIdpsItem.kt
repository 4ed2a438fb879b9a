/*
 * Plain mutable record of a code and uid, with a nullable email and nickname.
 */
package io.drasavia.model

data class ExternalIdpsItem(
    var code: String,
    var uid: String,
    var email: String?,
    var nickname: String?,
)
