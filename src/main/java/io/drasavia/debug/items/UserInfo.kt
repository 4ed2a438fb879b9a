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
)
