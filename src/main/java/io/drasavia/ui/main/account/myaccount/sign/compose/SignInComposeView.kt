/*
 * Builds the Compose sign-in screen as a scrolling column with a logo row, a title and
 * description, and the sign-in sheet. LoginMainView has to run first. It copies its fragment
 * manager, IdP view model, callback manager and listener into top-level variables and sets
 * fillMaxViewWidth. The child views read that width, and the description's click handler uses the
 * stored fragment manager. The isTypePasswordChange flag is passed down to choose the description
 * strings and to LoginSheetView.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.facebook.CallbackManager
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.compose.HighlightPartsText
import io.drasavia.utils.compose.screenSizeDp
import app.theme.DrasaviaDimens as AppTypography

/**
 * Holds the listener most recently passed to LoginMainView, which overwrites it on every
 * recomposition.
 */
var signInListener: SignInFragment.OnSignInListener? = null

/**
 * Overwritten by LoginMainView with its composeIdpViewModel on every recomposition, so it stays
 * null until that composable has run.
 */
var idpViewModel: IdpViewModel? = null

/**
 * Overwritten by LoginMainView with its composeCallbackManager on every recomposition.
 */
var callbackManager: CallbackManager? = null

@Preview
@Composable
fun LoginDescriptionView(isTypePasswordChange: Boolean = false) {
    // The width comes from the shared fillMaxViewWidth instead of filling the parent, so this
    // column lines up with the logo row.
    Column(
        modifier = Modifier
            .width(fillMaxViewWidth)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // title
        commonTextView(
            text = stringResource(R.string.v4_login_title_txt),
            color = colorResource(id = R.color.black),
            style = AppTypography.forDensity(LocalDensity.current).titleStyle.copy(
                fontWeight = FontWeight(700)
            ),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(3.dp))

        // desc
        val signUpText = stringResource(if (isTypePasswordChange) R.string.instruction_sigup_email_change else R.string.normal_sigup_email)
        // This string is paired with the accent-colored, underlined SpanStyle as the styled part
        // of signUpText.
        val signUpHighlightsText = stringResource(if (isTypePasswordChange) R.string.reset_password_title else R.string.instruction_sigup)
        // The click handler puts the "verify" type and the show-signup flag in a bundle. It then
        // replaces R.id.container with a new SignInFragment and adds the transaction to the back
        // stack under SIGNUP_POP_BACK, so pressing back returns to this screen.
        // parentFragmentManager!! throws if LoginMainView has not stored a manager yet.
        HighlightPartsText(
            signUpText,
            AppTypography.forDensity(LocalDensity.current).bodyStyle.copy(
                color = colorResource(id = R.color.black_55),
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Start
            ),
            signUpHighlightsText,
            SpanStyle(
                color = colorResource(id = R.color.colorAccent),
                textDecoration = TextDecoration.Underline
            ),
            "",
            onClick = {
                // Opens the verification screen on top of the sign-in flow
                val bundle = Bundle()
                bundle.putString(MemberMyAccountFragment.FRAGMENT_TYPE, "verify")
                bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, true)
                val ft = parentFragmentManager!!.beginTransaction()
                ft.addToBackStack("SIGNUP_POP_BACK")
                ft.setCustomAnimations(R.anim.slide_from_left, R.anim.exit_to_right, R.anim.slide_from_right, R.anim.exit_to_left)
                ft.replace(R.id.container, SignInFragment.newInstance(bundle))
                ft.commit()
            })
    }
}

@Composable
fun LoginLogoPartsView() {
    Row(
        modifier = Modifier
            .width(fillMaxViewWidth)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The mark and the wordmark have fixed dp sizes, and the row aligns them at the top with a
        // 7 dp gap between them.
        Image(
            painter = painterResource(id = R.drawable.logo_drasavia),
            contentDescription = "",
            modifier = Modifier.size(37.dp)
        )

        Spacer(modifier = Modifier.width(7.dp))

        // The tint recolors the wordmark drawable with the accent color whatever colors it was
        // drawn in.
        Image(
            painter = painterResource(id = R.drawable.logo_text_drasavia),
            contentDescription = "",
            modifier = Modifier.size(width = 140.dp, height = 33.dp),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.colorAccent))
        )
    }
}

@Composable
fun LoginMainView(
    fragmentManager: FragmentManager,
    composeIdpViewModel: IdpViewModel,
    composeCallbackManager: CallbackManager,
    isTypePasswordChange: Boolean = false,
    onSignInListener: SignInFragment.OnSignInListener
) {
    // These system-bar insets are applied as padding on the column, which keeps the content clear
    // of the status and navigation bars.
    val insetsPadding = WindowInsets.systemBars.asPaddingValues()

    // These assignments run on every composition and hand this composable's arguments to the rest
    // of the file through top-level state.
    signInListener = onSignInListener
    parentFragmentManager = fragmentManager
    idpViewModel = composeIdpViewModel
    callbackManager = composeCallbackManager

    // On non-phone devices both orientations scale the screen width to 60 percent. For example, a
    // width of 1000 becomes 600. Phones keep the full screen width.
    var screenWidthBase = screenSizeDp().width
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    if (!Config.isPhone()) {
        screenWidthBase = if (isLandscape) {
            screenWidthBase * 0.6f
        } else {
            screenWidthBase * 0.6f
        }
    }
    // This is set before the Column composes its children, so LoginLogoPartsView and
    // LoginDescriptionView read the width computed in this pass.
    fillMaxViewWidth = screenWidthBase

    Box(modifier = Modifier, contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before background in the chain, so this column's white fill does not cover
        // the inset area. The vertical scroll lets the content grow taller than the screen, for
        // example in landscape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(insetsPadding)
                .background(colorResource(id = R.color.white))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            LoginLogoPartsView()

            Spacer(modifier = Modifier.height(12.dp))

            LoginDescriptionView(isTypePasswordChange)

            Spacer(modifier = Modifier.height(24.dp))

            // This receives the same flag as the description, so the sheet and the text above it
            // stay in the same mode.
            LoginSheetView(isTypePasswordChange)
        }
    }
}
