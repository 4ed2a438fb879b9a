/*
 * Models one content entry with its display text, feature flags, rental settings, artwork, authors
 * and genres. It also derives a theme color and a cover image URL from the entry. A click first
 * records an analytics event through nclick and then opens ContentActivity for the entry. The
 * companion builds a fixed sample entry for tests and previews.
 */
package io.drasavia.model

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getSafeColorInt
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.model.item.AuthorItem
import io.drasavia.model.item.GenreItem
import io.drasavia.model.item.KeyVisualItem
import io.drasavia.model.item.RentalConfig
import io.drasavia.model.item.ThumbnailItem
import io.drasavia.ui.comic.ContentActivity

/**
 * As a data class, its equality and copy cover every constructor field, including the three lists.
 */
@StabilityInferred(parameters = 0)
data class ContentItem(
    val type: String,
    val id: Int,

    val name: String,
    val description: String,

    val adsEnabled: Boolean,
    val adsRentalEnabled: Boolean,
    val commentEnabled: Boolean,

    val chapterThumbnailAspect: Float,
    val readLater: Boolean,
    val entalConfig: RentalConfig,

    val totalViews: Int,

    val themeColor: String?,
    val original: Boolean,

    val exclusive: Boolean,
    val mature: Boolean,

    val aborted: Boolean,

    val restrictedAge: Int?,

    val keyVisual: KeyVisualItem?,
    val thumbnails: List<ThumbnailItem>?,

    val authors: List<AuthorItem>,
    val genres: List<GenreItem>
) {
    // Falls back to a resource color when the theme color is missing or unparsable
    fun getThemeColorValue(): Int = themeColor?.getSafeColorInt()?.toInt()
        ?: getColorFromRes(R.color.brand)

    fun getThumbnailCover(): String {
        // Takes the first thumbnail whose type is exactly "cover". For banner, cover(u1),
        // cover(u2) it yields u1. A null list, an empty list or no cover all give "".
        return thumbnails?.firstOrNull { it.type == "cover" }?.url ?: ""
    }

    /**
     * Logs the click before launching, so the event is recorded even if the activity start throws.
     * No launch options are passed.
     */
    fun onClick(context: Context) {
        nclick(NClick.CONTENT, id, contentType = type)
        context.startActivity(
            Intent(
                context,
                ContentActivity::class.java
            ).apply {
                // The receiving screen must read the extras under these exact keys, with type as a
                // String and id as an Int.
                putExtras(
                    bundleOf(
                        "contentType" to type,
                        "contentId" to id
                    )
                )
            },
            null
        )
    }

    companion object {
        // MARK: - Mock
        fun mock(id: Int, aborted: Boolean, readLater: Boolean): ContentItem {
            // Its thumbnails list is empty, so getThumbnailCover returns "" for every mock.
            return ContentItem(
                type = "comic",
                id = id,
                name = "Sample Content",
                description = "This is a mock content item for testing.",
                adsEnabled = false,
                adsRentalEnabled = false,
                commentEnabled = true,
                chapterThumbnailAspect = 0.745f,
                readLater = readLater,
                entalConfig = RentalConfig.mock(),
                totalViews = 100,
                themeColor = "#FFFFFF",
                original = true,
                exclusive = false,
                mature = false,
                aborted = aborted,
                restrictedAge = null,
                keyVisual = null,
                thumbnails = emptyList(),
                authors = emptyList(),
                genres = emptyList()
            )
        }
    }
}
