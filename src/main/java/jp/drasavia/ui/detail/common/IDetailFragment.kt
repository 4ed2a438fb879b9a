/*
 * Contract through which a detail fragment receives indices, position, content data and
 * reward-movie completion.
 */
package jp.drasavia.ui.detail.common

import jp.drasavia.data.ContentListVO

interface IDetailFragment {
    fun setData(title: Int, article: Int, position: Float, vo: ContentListVO)
    fun setStatus(vo: ContentListVO)
    fun rewardMovieComplete()
}
