/*
 * Profile body with nickname and birth date as separate year, month and day integers, not checked
 * for range.
 */
package io.drasavia.network.body

data class UserProfileInfo(var nickname: String, var birthYear: Int, var birthMonth: Int, var birthDay: Int) :
    UserProfileBody
