package io.drasavia.model

/**
 * Steps the member still owes: consents, a phone number, a password change.
 */
data class Required(
    var consents: Consents,
    var cellPhone: Boolean,
    var changePassword: Boolean
)
