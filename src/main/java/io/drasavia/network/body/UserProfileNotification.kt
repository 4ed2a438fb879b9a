/*
 * Profile body carrying the isEmailNotification flag as a UserProfileBody.
 */
package io.drasavia.network.body

data class UserProfileNotification(var isEmailNotification: Boolean) : UserProfileBody
