package io.drasavia.model

import io.drasavia.preferences.UserPreference

data class User(
    val userId: String?,
    val nickname: String?,
    val avatarUrl: String?
) {
    companion object {
        fun mock(): User = User(
            userId = "2147626998",
            nickname = "テストユーザー",
            avatarUrl = null
        )
    }

    /**
     * Compares with the stored UserPreference id; a null userId is never the owner.
     */
    val isOwner: Boolean get() = userId?.let { it == UserPreference.userId } ?: false
}
