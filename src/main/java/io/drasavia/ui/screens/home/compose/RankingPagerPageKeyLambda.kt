/*
 * Supplies pager keys by using each page index as its own key.
 */
package io.drasavia.ui.screens.home.compose

internal object RankingPagerPageKeyLambda : (Int) -> Int { override fun invoke(page: Int): Int = page }
