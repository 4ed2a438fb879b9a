/*
 * Holds one state of a title list: the titles, banner, colour, name and content text, flags and
 * the server's total count.
 */
package jp.drasavia.ui.title

import jp.drasavia.data.BannerVO
import jp.drasavia.data.TitleVO

data class GeneralTitleListData(
    val titleList: ArrayList<TitleVO>,
    val bannerVO: BannerVO,
    val bgcolor: String,
    val listName: String,
    val listContent: String,
    val isDefault: Boolean,
    val isExistsBanner: Boolean,
    val totalCnt: Int,
)
