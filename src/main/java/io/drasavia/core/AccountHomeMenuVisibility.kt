/*
 * Pairs each account home menu entry with a fixed visibility flag; only Notice is off.
 */
package io.drasavia.core

enum class AccountHomeMenuVisibility(
    val isVisibility: Boolean
) {
    CommentHistory(true),
    Setting(true),
    Notice(false),
    Help(true)
}
