/*
 * Maps a numeric home card type to the view class that renders it, using a fixed array whose
 * position is the type number. Several numbers share one class: 1, 19 and 20 all give
 * CardBannerTop, 4 and 21 give CardBannerList, and 14 and 16 give CardMovieTypeB. Callers look up
 * a class with getTypeClass and can use COUNT_TYPE to bound the type numbers they accept.
 */
package jp.drasavia.ui.main.home.card

import jp.drasavia.ui.card.BaseCardView
import jp.drasavia.ui.card.CardBannerTypeB
import jp.drasavia.ui.card.CardHorizontalTypeA
import jp.drasavia.ui.card.CardHorizontalTypeB
import jp.drasavia.ui.card.CardListTypeA
import jp.drasavia.ui.card.CardNoticeTypeA
import jp.drasavia.ui.card.CardNoticeTypeB
import jp.drasavia.ui.card.CardQuadrupleTypeA
import jp.drasavia.ui.card.CardRankTypeA
import jp.drasavia.ui.card.CardRankTypeB
import jp.drasavia.ui.card.CardRankTypeC
import jp.drasavia.ui.card.CardReviewTypeA
import jp.drasavia.ui.card.CardScreenTypeA
import jp.drasavia.ui.card.CardTagTypeA

object CardInfo {

    // Indexed directly by the card type number
    @JvmStatic
    private val TYPE_LIST = arrayOf(
        BaseCardView::class.java,               //기본카드
        CardBannerTop::class.java,              //띠배너 상단
        CardHorizontalTypeA::class.java,        //가로스크롤 1
        CardListTypeA::class.java,              //리스트형(세로) 1
        CardBannerList::class.java,             //캐러셀 배너
        CardNoticeTypeA::class.java,
        CardHorizontalTypeB::class.java,        //가로스크롤 2
        CardShareBottom::class.java,            //하단 공유바
        CardRankTypeA::class.java,              //랭킹
        CardBannerTypeB::class.java,            //배너
        CardWebviewTypeA::class.java,
        CardRankTypeB::class.java,
        CardHistoryTypeA::class.java,
        CardMovieTypeA::class.java,
        CardMovieTypeB::class.java,
        CardNoticeTypeB::class.java,
        CardMovieTypeB::class.java,
        CardScreenTypeA::class.java,
        CardReviewTypeA::class.java,
        CardBannerTop::class.java,              //띠배너 상단
        CardBannerTop::class.java,              //띠배너 상단
        CardBannerList::class.java,             //캐러셀 배너
        CardMenuTypeA::class.java,
        CardUpdateTypeA::class.java,
        CardQuadrupleTypeA::class.java,
        CardRankTypeC::class.java,
        CardTagTypeA::class.java,
        CardGenreTypeA::class.java,
        CardTrendTypeA::class.java,
        CardTileListTypeA::class.java
    )

    const val VERSION = 8
    /**
     * Computed once from TYPE_LIST, currently 30, so valid type numbers run from 0 to 29; adding a
     * class to the array raises it automatically.
     */
    @JvmStatic
    val COUNT_TYPE = TYPE_LIST.count()

    /**
     * Returns the class itself, not an instance, so the caller decides how to construct the card.
     */
    @JvmStatic
    fun getTypeClass(typeIndex: Int): Class<*> {
        // No bounds check: a type below 0 or at least COUNT_TYPE throws
        // ArrayIndexOutOfBoundsException. For example, getTypeClass(7) returns CardShareBottom.
        return TYPE_LIST[typeIndex]
    }
}
