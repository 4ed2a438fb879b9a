/*
 * Immutable author record holding identity, display fields, a role and a sort value.
 */
package io.drasavia.model

data class MyListAuthor(
    val id: Int,
    val name: String,
    val avatarImageUrl: String,
    val role: String,
    val sort: Int
)
