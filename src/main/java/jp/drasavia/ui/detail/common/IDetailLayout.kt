/*
 * Contract for a detail layout that sets its image and exposes optional movie views.
 */
package jp.drasavia.ui.detail.common

import jp.drasavia.ui.detail.item.content.DetailMovieView

interface IDetailLayout {
    fun setDetailImage()
    val detailMovieList: List<DetailMovieView>?
}
