/*
 * Pairs an author with optional comment text, with value equality over both.
 */
package io.drasavia.model.item

data class AuthorComment(
    var author: AuthorItem,
    var comment: String?
) {

    companion object {
        /**
         * Wraps AuthorItem.mock() with a fixed placeholder comment string.
         */
        fun mock() = AuthorComment(
            AuthorItem.mock(),
            comment = "作者コメント"
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorComment) return false

        if (author != other.author) return false
        if (comment != other.comment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = author.hashCode()
        // A null comment hashes as 0, matching the null-safe comparison in equals.
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthorComment(author=$author, comment=$comment)"
    }
}
