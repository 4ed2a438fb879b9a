/*
 * Profile body carrying only an email, usable wherever UserProfileBody is expected.
 */
package io.drasavia.network.body

data class UserProfileEmail(var email: String) : UserProfileBody
