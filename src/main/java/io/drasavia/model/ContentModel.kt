/*
 * Holds a response with an episode unit and a volume unit and prepares both for display. sync runs
 * dataParser over each unit: it fills derived flags on the recommended elements and copies the
 * unit's content id and type onto its banners, promotions and popups. getContentItem then uses
 * read times to choose which unit's content to show.
 */
package io.drasavia.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import io.drasavia.library.extensions.nonNull
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.StatusType

@Keep
@StabilityInferred(parameters = 0)
data class ContentModel(
    override var result: Result,
    var data: ContentData
) :
    BaseResponse() {

    /**
     * The episode is parsed first, then the volume. Only the volume call passes true, and that
     * value is handed on to the content's own sync.
     */
    override fun sync() {
        dataParser(data.episode)
        dataParser(data.volume, true)
    }

    /**
     * A null unit is skipped entirely, and any null list inside it is skipped on its own.
     */
    private fun dataParser(unit: ContentUnit?, isVolume: Boolean = false) {
        unit?.let {
            it.content?.sync(isVolume)
            it.recommends?.forEach { item ->
                item.elements?.forEach { element ->
                    // show additionalLayout unless the badge is an event badge
                    element.visibleAdditionalLayout = true
                    // The default true is replaced only when a badge exists, so an element with no
                    // badge keeps the additional layout visible.
                    element.badge?.let { badge -> element.visibleAdditionalLayout = !badge.isEventType() }
                    // Status codes that are missing or not recognised map to StatusType.none.
                    element.statusEnum = when (element.status) {
                        StatusType.started.id -> StatusType.started // 連載
                        StatusType.updated.id -> StatusType.updated // 更新
                        StatusType.completed.id -> StatusType.completed // 完結
                        else -> StatusType.none
                    }
                    element.visibleViewCount = element.getViewCount.isNotEmpty()
                }
            }
            // These are read once, before the loops. If content is null, every banner, promotion
            // and popup gets a null id and type.
            val id = it.content?.id
            val type = it.content?.type
            it.banners?.forEach { item ->
                item.contentId = id
                item.contentType = type
            }
            it.promotions?.forEach { item ->
                item.contentId = id
                item.contentType = type
            }
            it.popups?.forEach { item ->
                item.contentId = id
                item.contentType = type
            }
        }
    }

    /**
     * Passing false always gives the volume content. Passing true or null starts from the episode,
     * but switches to the volume when the volume's lastReadAt is later. For example, a volume time
     * of 200 against an episode time of 100 returns the volume.
     */
    fun getContentItem(_isEpisode: Boolean? = null): ContentItem? {
        var flag = _isEpisode ?: true
        data.volume?.content?.activity?.lastReadAt?.let { volumeLastReadAt ->
            // prefer the volume when it was read after the episode, or when the episode was never read
            data.episode?.content?.activity?.lastReadAt.nonNull(
                { episode ->
                    if (volumeLastReadAt.time > episode.time) flag = false
                },
                {
                    flag = false
                }
            )
        }
        // When flag is true, a missing episode content falls back to the volume. When flag is
        // false there is no fallback, so the result can be null.
        return if (flag) data.episode?.content ?: data.volume?.content else data.volume?.content
    }
}
