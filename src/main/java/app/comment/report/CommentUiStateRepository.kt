package app.comment.report

import io.drasavia.ui.community.common.LikeStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * コメントの「いいね」状態などを保持するリポジトリ。
 */
class CommentUiStateRepository {

    private val _likedIds = MutableStateFlow<Set<String>>(emptySet())
    val likedIds: MutableStateFlow<Set<String>> = _likedIds

    private val _likeStatuses = MutableStateFlow<Map<String, LikeStatus>>(emptyMap())
    // value は LikeStatus の形式で保持しています

    val likeStatuses: StateFlow<Map<String, LikeStatus>> get() = _likeStatuses

    val dislikedIds: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    /** Ids of comments reported from this session; the lists hide them. */
    val reportedIds: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    /** The comment whose text is open in full; null when none is. */
    val selectedCommentId: MutableStateFlow<String?> = MutableStateFlow(null)

    /** The comment being reported right now; the list hides it until the report is done. */
    val abuseCommentId: MutableStateFlow<String?> = MutableStateFlow(null)

    /** Ids of the stamps whose daily uses have run out. */
    val stamp: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    fun addExceededStampId(id: String) {
        stamp.update { it + id }
    }

    fun setLiked(id: String, isLike: Boolean) = setLikeStatus(id, isLike)

    /** The comment was deleted: the lists drop it. */
    fun setDislikeStatus(id: String) {
        dislikedIds.update { it + id }
    }

    fun addReportedId(id: String) {
        reportedIds.update { it + id }
    }

    /**
     * id の LikeStatus を更新します。isLike が true なら +1、false なら -1 を設定します。
     */
    fun setLikeStatus(id: String, isLike: Boolean) {
        // isLike is a Boolean, so one of the first two arms always matches and action is only ever
        // 1 or -1.
        val action = when {
            isLike -> 1
            !isLike -> -1
            else -> 0
        }

        // update applies the change atomically, so concurrent calls keep each other's ids. A
        // repeated id replaces its earlier status.
        _likeStatuses.update { map ->
            map + (id to LikeStatus(isLike, action))
        }
    }
}
