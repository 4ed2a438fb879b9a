package io.drasavia.ui.chapter.contentviewer.controller

/**
 * Page-change event payload sent as "STORE_DETAIL_CHANGE_PAGE": typeAt tells where the move came
 * from (one of the TYPE_AT_ constants, 0 for a table-of-contents or seek move made in code),
 * position is the target page and trans whether the move is animated.
 */
class ChangePageData(var typeAt: Int, var position: Int) {
    /**
     * False unless set after construction. The table-of-contents selection sets it before
     * dispatching.
     */
    var trans: Boolean = false

    companion object {
        const val TYPE_AT_VIEWPAGER = 1
        const val TYPE_AT_SEEKBAR = 2
        const val TYPE_AT_TOC = 3
    }
}
