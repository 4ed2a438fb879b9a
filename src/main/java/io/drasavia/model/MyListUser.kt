package io.drasavia.model

/**
 * ユーザ
 *
 * @property userId ユーザID
 * @property nickname ニックネーム
 * @property avatarUrl アバターURL
 */
data class MyListUser(
    val userId: Long,
    val nickname: String,
    val avatarUrl: String
)
