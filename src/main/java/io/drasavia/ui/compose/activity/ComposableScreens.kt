package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable

/** The main views of the screens that ComposeActivity hosts, one per ComposableScreen value. */
internal val screenDeviceList: @Composable () -> Unit = ThemedDeviceListMainView.content
/**
 * Unlike screenDeviceList, these three are the bare contents with no AppTheme around them, so any
 * theme must come from the caller.
 */
internal val screenCpraOnOff: @Composable () -> Unit = PersonalInformationMainView.content
internal val screenNoticeList: @Composable () -> Unit = NoticeListMainView.content
internal val screenHelpList: @Composable () -> Unit = HelpListMainView.content

/**
 * Nothing starts SCREEN_SIGN_UP: sign-up runs inside SignInFragment, whose SignUpMainScreen needs
 * that fragment (IdpViewModel takes a BaseFragment). Hosted here it shows nothing.
 */
internal val screenSignUp: @Composable () -> Unit = {}
