/*
 * Builds the Compose sign-up screen: a header image, a row for each entry in
 * SignUpViewModel.descriptionModelList, then a raised panel with an email-register button,
 * identity-provider views, an optional sign-in button and the terms and privacy links.
 * SignUpBaseView is the entry point and composes the other pieces. The register and sign-in
 * buttons navigate by replacing R.id.fragmentContainer through parentFragmentManager in a
 * back-stacked transaction with the same four slide animations, so Back returns to this screen.
 * The policy links instead start EmptyActivity with a bundle that names WebViewFragment and
 * carries the link from Config.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.main.account.CustomGradientButtonWithIcon
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.compose.dp
import app.theme.DrasaviaDimens as ComicoDimens
import java.lang.ref.WeakReference

/**
 * Shows a full-width gradient button with an icon; tapping it opens MemberRegisterEmailFragment
 * with fragment type "verify" and the current couponCode. The width is fillMaxViewWidth on phones
 * and a fixed 334dp otherwise.
 */
@Composable
fun RegisterEmailButtonView(

) {
    Row(
        modifier = Modifier
            .width(if (Config.isPhone()) fillMaxViewWidth else 334.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        val icon = painterResource(id = R.drawable.ic_signup_hammo)
        val linearGradientStartColor =
            Color(R.color.login_input_border.toColorFromRes)
        val linearGradientEndColor =
            Color(R.color.login_input_background.toColorFromRes)
        // The gradient runs left to right, from the login input border color to the login input
        // background color.
        val linearGradient =
            Brush.horizontalGradient(listOf(linearGradientStartColor, linearGradientEndColor))

        // Uses the shared title style with the weight reset to Normal; height and iconSpacing are
        // passed as plain Ints (48 and 8) rather than Dp values.
        CustomGradientButtonWithIcon(
            text = stringResource(id = R.string.str_login_register),
            color = Color(R.color.white.toColorFromRes),
            style = ComicoDimens.from(LocalDensity.current).titleStyle
                .copy(fontWeight = FontWeight(FontWeight.Normal.weight)),
            brush = linearGradient,
            icon = icon,
            height = 48,
            iconSpacing = 8,
            onClick = {
                val bundle = Bundle().apply {

                    // The key constant comes from MemberMyAccountFragment, but the bundle is
                    // handed to MemberRegisterEmailFragment.newInstance.
                    putString(MemberMyAccountFragment.FRAGMENT_TYPE, "verify")
                    // couponCode is forwarded under the literal key "COUPON_CODE"; if it is null,
                    // putString stores a null entry.
                    putString("COUPON_CODE", couponCode)
                }

                parentFragmentManager!!.beginTransaction().apply {
                    // This back-stack name differs from the "SIGNUP_POP_BACK" name used by the
                    // sign-in button, so the two entries can be popped separately by name.
                    addToBackStack("SIGNUP_POP_BACK_NEW")
                    // Custom animations apply only to operations added after this call, so it must
                    // stay before replace; the four arguments are enter, exit, pop-enter and
                    // pop-exit.
                    setCustomAnimations(
                        R.anim.fragment_right_in,
                        R.anim.fragment_left_out,
                        R.anim.fragment_left_in,
                        R.anim.fragment_right_out
                    )
                    replace(R.id.fragmentContainer, MemberRegisterEmailFragment.newInstance(bundle))
                    // commit is asynchronous, so the fragment swap runs on a later main-thread
                    // pass, not inside the click handler.
                    commit()
                }

            },
        )
    }
}

/**
 * Lays out two centered, clickable grey links, terms of use and privacy policy, with a 1dp by 16dp
 * vertical divider between them and 12dp of space on each side.
 */
@Composable
fun PolicyLink(

) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .background(Color(R.color.app_background.toColorFromRes))
            .width(fillMaxViewWidth)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(id = R.string.str_login_term_of_use),
            modifier = Modifier.clickable {
                // If getBundle returns null, an empty Bundle is used, so the intent then carries
                // only the FRAGMENT entry and no link.
                val bundle = WebViewFragment.getBundle(
                    Config.linkTermsOfUse,
                    R.string.menu_info.toStringFromRes
                ) ?: Bundle()
                // The fragment class is passed by its canonical name as a string extra, next to
                // the link data.
                bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                // Open the web view in a new task through a weakly held context
                val contextRef = WeakReference(context)
                val intent = Intent(contextRef.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the composition's
                // context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                contextRef.get()?.startActivity(intent)
            },
            color = Color(R.color.c979797.toColorFromRes),
            fontSize = 14.dp(),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Divider(
            modifier = Modifier
                .height(16.dp)
                .width(1.dp),
            color = Color(R.color.god_divider_line.toColorFromRes)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(id = R.string.str_login_privacy_policy),
            modifier = Modifier.clickable {
                // This handler matches the terms-of-use handler except that it passes
                // Config.linkPrivacyPolicy; both pass the same menu_info string.
                val bundle = WebViewFragment.getBundle(
                    Config.linkPrivacyPolicy,
                    R.string.menu_info.toStringFromRes
                ) ?: Bundle()
                bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                // Open the web view in a new task through a weakly held context
                val contextRef = WeakReference(context)
                val intent = Intent(contextRef.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                contextRef.get()?.startActivity(intent)
            },
            color = Color(R.color.c979797.toColorFromRes),
            fontSize = 14.dp(),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Composes the whole sign-up screen; the default viewModel() returns the SignUpViewModel scoped to
 * the nearest ViewModelStoreOwner. IntrinsicSize.Max makes the column as wide as its widest child,
 * and the 20dp side padding applies only on phones.
 */
@Composable
fun SignUpBaseView(
    signUpViewModel: SignUpViewModel = viewModel()
) {
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .fillMaxHeight()
            .padding(horizontal = if (Config.isPhone()) 20.dp else 0.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.popup_signup_img_title),
            contentDescription = "signup"
        )
        Spacer(modifier = Modifier.height(24.dp))

        // Emits one description row plus a 16dp spacer for each model; with an empty list, only
        // the header image and the fixed spacers remain.
        signUpViewModel.descriptionModelList.forEach {
            SignUpDescriptionWithIconView(
                painter = painterResource(id = it.painterId),
                title = it.title,
                description = it.description,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        Spacer(modifier = Modifier.height(36.dp))

        // This shape is used only for the shadow; the background repeats the same 16dp top corners
        // with square bottom corners. clip = false keeps the shadow from clipping the panel's
        // children.
        val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

        Column(
            modifier = Modifier
                .shadow(
                    elevation = 10.dp,
                    shape = shape,
                    clip = false,
                    ambientColor = colorResource(id = R.color.god_popup_bg),
                    spotColor = colorResource(id = R.color.god_popup_bg),
                )
                .fillMaxSize()
                .background(
                    color = colorResource(id = R.color.app_background),
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(24.dp))

            RegisterEmailButtonView()

            Spacer(modifier = Modifier.height(24.dp))

            IdpBorderLineView()

            Spacer(modifier = Modifier.height(24.dp))

            IdpIconListView(false)

            // The sign-in button and its 42dp gap appear only when checkSimpleSignUp is false.
            if (!checkSimpleSignUp) {
                Spacer(modifier = Modifier.height(42.dp))

                // The label is the login string followed by " >". Tapping it opens SignInFragment
                // with IS_SHOW_SIGNUP set to false, in a transaction named "SIGNUP_POP_BACK" that
                // uses the same animations as the register button.
                CustomButton(
                    text = "${stringResource(id = R.string.str_login_label)} >",
                    onClick = {
                        val bundle = Bundle()
                        bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, false)

                        parentFragmentManager!!.beginTransaction().apply {
                            addToBackStack("SIGNUP_POP_BACK")
                            setCustomAnimations(
                                R.anim.fragment_right_in,
                                R.anim.fragment_left_out,
                                R.anim.fragment_left_in,
                                R.anim.fragment_right_out
                            )
                            replace(
                                R.id.fragmentContainer,
                                SignInFragment.newInstance(bundle)
                            )
                            commit()
                        }
                    },
                )
            }

            // The weighted spacer takes all leftover height in the panel, so the policy links sit
            // at the bottom, 22dp above the panel edge.
            Spacer(modifier = Modifier.weight(1F, fill = true))

            PolicyLink()

            Spacer(modifier = Modifier.height(22.dp))
        }
    }
}

/**
 * Draws an icon with a text column 8dp to its right. The title is bold and the description normal
 * weight, both in white_elf and 2dp apart. fillMaxWidth lets the text take the rest of the row
 * width.
 */
@Composable
fun SignUpDescriptionWithIconView(
    painter: Painter,
    title: String,
    description: String
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painter,
            contentDescription = "icon",
        )

        Spacer(modifier = Modifier.width(8.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            commonTextView(
                text = title,
                color = colorResource(id = R.color.white_elf),
                style = ComicoDimens.from(LocalDensity.current).titleStyle.copy(fontWeight = FontWeight.Bold),
            )

            Spacer(modifier = Modifier.height(2.dp))

            commonTextView(
                text = description,
                color = colorResource(id = R.color.white_elf),
                style = ComicoDimens.from(LocalDensity.current).bodyStyle.copy(fontWeight = FontWeight.Normal),
            )
        }
    }
}

/**
 * Preview entry point; its body is empty, so the preview renders nothing.
 */
@Composable
@Preview(showBackground = true)
fun SignUpSheetView(

) {

}
