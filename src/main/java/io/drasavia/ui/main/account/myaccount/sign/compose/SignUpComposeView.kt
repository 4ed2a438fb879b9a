/*
 * Builds the sign-up screen in Compose: a scrolling page with a logo and feature descriptions at
 * the top and a rounded, shadowed sheet below. The sheet holds email registration,
 * identity-provider buttons and an optional button that opens sign-in. SignUpMainScreen first
 * copies its arguments into file-level variables, including idpViewModel and callbackManager, so
 * other composables and click handlers can read them without passing parameters. Because it writes
 * them on every composition, they always hold the values from the latest call. Layout depends on
 * the device: phones get full width and side padding, and the policy link's place depends on
 * device type and orientation.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.facebook.CallbackManager
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.compose.screenSizeDp

/**
 * Written by SignUpMainScreen on every composition; when true, the sign-in button under the
 * provider icons is left out.
 */
var checkSimpleSignUp: Boolean = false
/**
 * Assigned from SignUpMainScreen's fragmentManager before the sheet is composed; the sign-in click
 * handler dereferences it with !!, so that assignment must run before the handler.
 */
var parentFragmentManager: FragmentManager? = null
/**
 * Stays 0.dp until SignUpMainScreen is first composed, which then sets it from the screen width.
 */
var fillMaxViewWidth: Dp = 0.dp
/**
 * Holds the coupon passed to SignUpMainScreen, which is empty when the caller gives none.
 */
var couponCode: String = ""

/**
 * The default vm comes from viewModel(), so it is scoped to the nearest ViewModelStoreOwner and
 * survives recomposition.
 */
@Composable
fun SignUpMainScreen(
    fragmentManager: FragmentManager,
    composeIdpViewModel: IdpViewModel,
    composeCallbackManager: CallbackManager,
    couponCode: String = "",
    checkSimpleSignUp: Boolean = false,
    vm: SignUpViewModel = viewModel()
    ) {

    idpViewModel = composeIdpViewModel
    callbackManager = composeCallbackManager
    // The parameters shadow the file-level variables of the same name, so the fully qualified name
    // is needed to reach the top-level ones; a plain assignment would target the read-only
    // parameter and fail to compile.
    io.drasavia.ui.main.account.myaccount.sign.compose.couponCode = couponCode
    io.drasavia.ui.main.account.myaccount.sign.compose.checkSimpleSignUp = checkSimpleSignUp

    val windowInfo = screenSizeDp()
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    parentFragmentManager = fragmentManager

    WindowInsets.systemBars.asPaddingValues()

    // Phones use the full width; other devices use 60 percent in either orientation, e.g. a
    // 1000dp-wide tablet gives 600dp and a 400dp phone gives 400dp.
    fillMaxViewWidth =
        if (Config.isPhone()) windowInfo.width
        else if (isLandscape) windowInfo.width * 0.6f else windowInfo.width * 0.6f

    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.signUpBgColor))
    ) {
        // Constraints are in pixels, so they are converted through the current density, e.g.
        // 2400px at density 3 becomes 800dp.
        val totalHeight = with(LocalDensity.current) { constraints.maxHeight.toDp() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.signUpBgColor))
                .height(totalHeight),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            ) {

            // weight(1f) gives the scroll area all the height left after its sibling; on tablets
            // in portrait that sibling is the policy column, which therefore stays fixed at the
            // bottom while everything else scrolls.
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .verticalScroll(rememberScrollState())
            ) {
                Box(modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.signUpDescriptionArea))) {

                    Box(modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.signUpDescriptionArea2))) {

                        // IntrinsicSize.Max makes the column as wide as its widest child, so the
                        // logo and description rows share one width and are centred as a block;
                        // only phones add 20dp on each side.
                        Column(
                            modifier = Modifier
                                .width(IntrinsicSize.Max)
                                .align(Alignment.TopCenter)
                                .padding(horizontal = if (Config.isPhone()) 20.dp else 0.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.SpaceBetween
                        ) {

                            Spacer(modifier = Modifier.height(24.dp))

                            Image(
                                painter = painterResource(id = R.drawable.drasavia_logo_main),
                                contentDescription = "signup",
                            )

                            Spacer(modifier = Modifier.height(24.dp))

                            // Emits one icon, title and description row per entry, in list order,
                            // each followed by a 16dp gap; an empty list leaves just the logo and
                            // spacers.
                            vm.descriptionModelList.forEach {
                                SignUpDescriptionWithIconView(
                                    painterResource(id = it.painterId),
                                    it.title,
                                    it.description,
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            Spacer(modifier = Modifier.height(36.dp))
                        }
                    }
                }

                // line is the shadow elevation and radiusCurve rounds only the top two corners.
                // The negative offset draws the sheet 30dp higher without changing the space it
                // takes in layout, so its rounded top overlaps the bottom of the header.
                val line = 10.dp
                val radiusCurve = 16.dp
                val offset = -30.dp

                // The offset comes before the shadow, so the shadow and its clip move up with the
                // background and the sheet's rounded top is drawn whole.
                Column(
                    modifier = Modifier
                        .offset(y = offset)
                        .shadow(
                            elevation = line,
                            shape = RoundedCornerShape(topStart = radiusCurve, topEnd = radiusCurve),
                            spotColor = colorResource(id = R.color.lineSilver),
                            ambientColor = colorResource(id = R.color.lineSilver)
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(
                            color = colorResource(id = R.color.signUpBgColor),
                            shape = RoundedCornerShape(radiusCurve, radiusCurve, 0.dp, 0.dp)
                        )
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Column(horizontalAlignment = Alignment.CenterHorizontally) {

                        Spacer(modifier = Modifier.height(24.dp))

                        RegisterEmailButtonView()

                        Spacer(modifier = Modifier.height(24.dp))

                        IdpBorderLineView()

                        Spacer(modifier = Modifier.height(24.dp))

                        IdpIconListView(false)

                        // reads the stored top-level flag, not the parameter
                        if (!io.drasavia.ui.main.account.myaccount.sign.compose.checkSimpleSignUp) {
                            Spacer(modifier = Modifier.height(42.dp))
                            // The click replaces body_container with a SignInFragment whose bundle
                            // sets IS_SHOW_SIGNUP to false. It adds the transaction to the back
                            // stack so Back returns here. The four animations are, in order,
                            // enter, exit, pop-enter and pop-exit.
                            CustomButton(
                                text = stringResource(id = R.string.accountSignInButton) + " >",
                                onClick = {
                                    val bundle = Bundle()
                                    bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, false)
                                    val transaction = parentFragmentManager!!.beginTransaction()
                                    transaction.addToBackStack("SIGNUP_POP_BACK")
                                    transaction.setCustomAnimations(
                                        R.anim.slide_in_from_right,
                                        R.anim.slide_to_left,
                                        R.anim.slide_to_right,
                                        R.anim.slide_out_to_right
                                    )
                                    transaction.replace(R.id.body_container, SignInFragment.newInstance(bundle))
                                    transaction.commit()
                                }
                            )
                        }

                        // This condition and the one below are exact opposites, so the policy link
                        // appears exactly once: inside the scrolling sheet on phones and in
                        // landscape, and pinned below the scroll area on tablets in portrait.
                        if (Config.isPhone() || isLandscape) {
                            Spacer(modifier = Modifier.height(22.dp))
                            PolicyLink()
                            Spacer(modifier = Modifier.height(22.dp))
                        }
                    }
                }
            }
            // This column sits outside the weighted scroll column, so it never scrolls away and
            // keeps its natural height at the bottom, centred horizontally.
            if (!Config.isPhone() && !isLandscape) {
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    PolicyLink()
                    Spacer(modifier = Modifier.height(22.dp))
                }
            }
        }
    }
}
