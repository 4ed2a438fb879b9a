/*
 * Maps each screen constant to the composable lambda it renders, so callers choose a screen by
 * enum value.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable

enum class ComposableScreen(private val mainView: @Composable () -> Unit) {
    SCREEN_DEVICE_LIST(screenDeviceList),
    SCREEN_CPRA_ONOFF(screenCpraOnOff),
    SCREEN_NOTICE_LIST(screenNoticeList),
    SCREEN_HELP_LIST(screenHelpList),
    SCREEN_SIGN_UP(screenSignUp),
    SCREEN_MYLIST_EDIT(MyListEditMainView.content),
    SCREEN_MYLIST_SELECT(MyListSelectMainView.content),
    SCREEN_MYLIST_COMMENT(MyListCommentMainView.content);

    /**
     * Returns the stored lambda without invoking it, so the caller composes it.
     */
    fun getContent() = mainView
}
