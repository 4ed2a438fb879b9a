/*
 * Describes one author by numeric id, display name, avatar image URL and a role kept as a raw
 * string.
 */
package io.drasavia.model.item

/**
 * role is free text here; AuthorRole.getAuthorRole maps it to an enum entry and falls back to
 * other for unmatched values.
 */
data class AuthorItem(
    var id: Int,
    var name: String,
    var avatarImageUrl: String,
    var role: String

) {

    companion object {
        /**
         * Fills every field with fixed values: id 0, an empty avatar URL and the role "creator",
         * which matches an AuthorRole entry name.
         */
        fun mock() = AuthorItem(
            id = 0,
            name = "作者名",
            avatarImageUrl = "",
            role = "creator",
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (avatarImageUrl != other.avatarImageUrl) return false
        if (role != other.role) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + avatarImageUrl.hashCode()
        result = 31 * result + role.hashCode()

        return result
    }

    override fun toString(): String {
        return "AuthorItem(id=$id, name=$name, avatarImageUrl=$avatarImageUrl, role=$role)"
    }
}
