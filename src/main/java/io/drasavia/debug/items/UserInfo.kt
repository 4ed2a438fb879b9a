package io.drasavia.debug.items

import io.drasavia.network.base.BaseApi

/**
 * Defaults give an empty record so a map can be read into this class; the server defaults to the
 * current domain.
 */
data class UserInfo(
    val id: String = "",
    val password: String = "",
    val server: String = BaseApi.domainState,
    // The account list of the debug screen (DebugAccountManagerUi) keeps these: the member's id,
    // its "jp" + 5 digits + 3 letters code, and the nickname and note shown in its row.
    val userId: String = "",
    val userCode: String = "",
    val nickname: String = "",
    val comment: String = "",
)
