/*
 * Pairs the episode and volume units with a code, a label from string resources and an isEpisode
 * flag.
 */
package io.drasavia.model

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes

enum class ContentUnitType(val code: String, val label: String, val isEpisode: Boolean) {
    episodes(code = "episode", label = getToStringFromRes(id = R.string.chapter), isEpisode = true),
    volumes(code = "volume", label = getToStringFromRes(id = R.string.volume), isEpisode = false)
}
