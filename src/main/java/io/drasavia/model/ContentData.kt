/*
 * Pairs an episode and a volume unit and derives the chosen unit, view count, theme color and
 * magazine status from them, usually preferring the episode.
 */
package io.drasavia.model

import io.drasavia.R
import io.drasavia.library.extensions.getSafeColorInt

data class ContentData(
    var episode: ContentUnit?,
    var volume: ContentUnit?
) {

    /**
     * Returns the volume only when isEpisode is false and the volume has content; otherwise it
     * returns the episode, which may be null.
     */
    fun getContentData(isEpisode: Boolean): ContentUnit? =
        if (isEpisode || volume?.content == null) episode else volume

    /**
     * Counts a missing unit or content as 0, so 120 episode views and no volume give 120.
     */
    val getViewCount: Long
        get() = (episode?.content?.totalViews ?: 0L) + (volume?.content?.totalViews ?: 0L)

    // Magazines and contents without a valid theme color fall back to the default color.
    fun getThemeColorValue(): Int =
        (if (isMagazine()) null else episode?.content?.themeColor?.getSafeColorInt()
            ?: volume?.content?.themeColor?.getSafeColorInt())
            ?: getSafeColorInt(R.color.colorPrimaryDark)

    /**
     * The episode's flag decides whenever it is non-null, even when false; the volume is checked
     * only otherwise.
     */
    fun isMagazine() =
        episode?.content?.isMagazine ?: volume?.content?.isMagazine ?: false

    companion object {
        fun mock(): ContentData = ContentData(
            episode = ContentUnit.mock(),
            volume = ContentUnit.mock()
        )
    }
}
