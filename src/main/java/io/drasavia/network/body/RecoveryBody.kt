/*
 * Recovery request body whose refreshToken defaults to UserPreference.refreshToken, read at
 * construction.
 */
package io.drasavia.network.body

import io.drasavia.preferences.UserPreference

data class RecoveryBody(var refreshToken: String = UserPreference.refreshToken)
