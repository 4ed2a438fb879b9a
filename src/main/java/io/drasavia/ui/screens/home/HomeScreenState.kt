package io.drasavia.ui.screens.home

/**
 * States of the home screen flow; NONE is the base state. The home visit walks CHECK_TUTORIAL,
 * CHECK_SPECIAL_POPUP, CHECK_BANNER_POPUP, CHECK_CONTINUE, CHECK_BOOK_SHELF, SHOW_SECTIONS_TOOLTIP
 * and ends at END.
 */
enum class HomeScreenState {
    CHECK_POPUP, // ポップアップチェック状態
    CHECK_CONTINUE, // 続きよみチェック状態
    VISIBLE_CONTINUE, // 続きよみ表示状態
    NONE, // 基準状態
    CHECK_TUTORIAL,
    CHECK_SPECIAL_MISSION,
    CHECK_SPECIAL_POPUP,
    CHECK_BANNER_POPUP,
    CHECK_BOOK_SHELF,
    SHOW_SECTIONS_TOOLTIP,
    END,
}
