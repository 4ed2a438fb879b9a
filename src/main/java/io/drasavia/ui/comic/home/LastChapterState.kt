/*
 * Last-read episode and volume ids, with zero ids and incomplete by default.
 */
package io.drasavia.ui.comic.home

data class LastChapterState(
    val lastReadEpisodeId: Int = 0,
    val lastReadVolumeId: Int = 0,
    val readComplete: Boolean = false
)
