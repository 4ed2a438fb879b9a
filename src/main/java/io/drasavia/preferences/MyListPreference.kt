/*
 * Persists a comment sort code, POPULAR by default, and per-list comment drafts keyed by prefix
 * plus list id, for example myListCommentDraft_7 for list 7.
 */
package io.drasavia.preferences

import io.drasavia.core.BasePreferences

class MyListPreference : BasePreferences() {
    companion object {
        private const val KEY_COMMENT_SORT = "myListCommentSort"
        private const val KEY_COMMENT_DRAFT_PREFIX = "myListCommentDraft_"
        private const val DEFAULT_COMMENT_SORT = "POPULAR"

        var commentSortCode: String
            get() = base[KEY_COMMENT_SORT, DEFAULT_COMMENT_SORT]
            set(value) {
                base[KEY_COMMENT_SORT] = value
            }

        private fun commentDraftKey(myListId: Int): String {
            return "$KEY_COMMENT_DRAFT_PREFIX$myListId"
        }

        fun getCommentDraft(myListId: Int): String {
            if (myListId <= 0) return ""
            return base[commentDraftKey(myListId), ""]
        }

        /**
         * Ids of zero or below are ignored, and getCommentDraft returns empty for them; a blank
         * draft removes the entry instead of storing whitespace, so later reads return empty.
         */
        fun saveCommentDraft(myListId: Int, draft: String) {
            if (myListId <= 0) return
            val key = commentDraftKey(myListId)
            if (draft.isBlank()) {
                base.removeCommit(key)
            } else {
                base[key] = draft
            }
        }

        fun clearCommentDraft(myListId: Int) {
            if (myListId <= 0) return
            base.removeCommit(commentDraftKey(myListId))
        }
    }
}
