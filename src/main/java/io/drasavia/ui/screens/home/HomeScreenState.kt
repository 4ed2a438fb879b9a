package io.drasavia.ui.screens.home

/**
 * States of the home screen flow; NONE is the base state.
 */
enum class HomeScreenState {
    CHECK_POPUP, // ポップアップチェック状態
    CHECK_CONTINUE, // 続きよみチェック状態
    VISIBLE_CONTINUE, // 続きよみ表示状態
    NONE, // 基準状態
}
