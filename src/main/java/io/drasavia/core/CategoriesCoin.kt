/*
 * Two coin screen tabs, each with a string resource label, and a check for the history tab.
 */
package io.drasavia.core

import io.drasavia.R
import androidx.annotation.StringRes

enum class CategoriesCoin(@StringRes val label: Int) {
    COIN_HISTORY(R.string.coin_history),
    DEADLINE(R.string.deadline);

    fun isCoinHistory(): Boolean {
        return this == COIN_HISTORY
    }

}
