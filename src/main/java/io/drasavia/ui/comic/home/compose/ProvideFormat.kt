/*
 * Lists two provide formats, each carrying the string resource id for its display text.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.StringRes
import io.drasavia.R

enum class ProvideFormat(@StringRes val textResId: Int) {
    EPISODE(
        textResId = R.string.comic_provide_format_episode
    ),
    VOLUME(
        textResId = R.string.comic_provide_format_volume,
    );
}
