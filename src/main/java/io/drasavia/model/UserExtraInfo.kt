package io.drasavia.model

/**
 * All fields are nullable; the two timestamps stay as unparsed strings.
 */
data class UserExtraInfo(
    var cellPhone: String?,
    var marketInfoAgree: Boolean?,
    var marketInfoAgreeAt: String?,
    var lastPasswordChangedAt: String?,
    var passwordExpired: Boolean?
)
