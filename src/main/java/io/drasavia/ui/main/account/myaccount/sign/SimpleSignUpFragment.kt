/*
 * Builds a Compose sign-up entrance screen that offers email registration and four
 * identity-provider buttons. onCreateView reads a coupon code from the arguments, builds an
 * IdpViewModel for idpProcessType, hands it the coupon, creates a Facebook CallbackManager, and
 * then returns a ComposeView that renders Container, ContentsMain, IdpRow and IdpItem. Each button
 * click logs an nclick event before acting. The email button replaces the parent's content
 * container with MemberRegisterEmailFragment. The provider buttons dispatch to the view model, so
 * idpViewModel and callbackManager must be assigned in onCreateView before any click is handled.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.facebook.CallbackManager
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.compose.GradientButton
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.sign.compose.PolicyLink
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.dp
import io.drasavia.utils.compose.navigationIcon

/**
 * SNS SIGN UP START
 * **/
class SimpleSignUpFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. The Google click dereferences it with !!, so that click requires
     * the view to have been created.
     */
    var idpViewModel: IdpViewModel? = null
    /**
     * Empty until onCreateView reads the "COUPON_CODE" argument. It is then forwarded both to the
     * view model and to the email registration fragment.
     */
    private var couponCode: String = ""
    /**
     * Created in onCreateView and passed, with !!, to facebookActivityResult when the Facebook
     * item is tapped.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Read only when onCreateView constructs the view model, so changing it afterwards does not
     * affect the current view model.
     */
    var idpProcessType: IdpProcessType = IdpProcessType.SIGNUP


    companion object {
        fun newInstance(): SimpleSignUpFragment {
            return SimpleSignUpFragment()
        }

        @JvmStatic
        fun getBundle(couponCode: String?): Bundle {
            // Uses the same "COUPON_CODE" key that onCreateView reads. A null coupon is stored as
            // a null value, which getString(key, "") turns into "".
            return bundleOf(
                "COUPON_CODE" to couponCode
            )
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): SimpleSignUpFragment {
            val simpleSignUpFragment = SimpleSignUpFragment()
            // Arguments set here are read back in onCreateView.
            simpleSignUpFragment.arguments = bundle
            return simpleSignUpFragment
        }
    }

    @Composable
    fun Container() {
        // The close icon delegates to the activity's back press, and the content slot receives the
        // Scaffold's padding.
        Scaffold(
            modifier = Modifier.navigationBarsPadding(),
            topBar = {
                CenterTopAppBar(
                    title = stringResource(id = R.string.sign_up),
                    navigationIcon = navigationIcon(
                        painter = painterResource(id = R.drawable.ic_baseline_close_24),
                        onClick = { activity?.onBackPressed() }
                    )
                )
            },
            backgroundColor = Color(getToColorFromRes(R.color.background)),
            content = { paddingValues -> ContentsMain(paddingValues) }
        )
    }

    @Composable
    fun ContentsMain(paddingValues: PaddingValues) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Column does not apply paddingValues itself, so this spacer pushes the divider
            // below the top bar.
            Spacer(Modifier.height(paddingValues.calculateTopPadding()))
            Divider(color = colorResource(R.color.divider), thickness = 1.dp)
            Spacer(modifier = Modifier.height(60.dp))
            GradientButton(
                getToStringFromRes(R.string.continue_with_email_button),
                Color(getToColorFromRes(R.color.white)),
                Brush.horizontalGradient(listOf(Color(getToColorFromRes(R.color.mainGradientStart)), Color(getToColorFromRes(R.color.mainGradientEnd)))),
                onClick = {
                    nclick(NClick.SIGNUP_ENTRANCE_EMAIL)
                    newRegisterEmailFragment()
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.or),
                color = Color(getToColorFromRes(R.color.textColorGray)),
                fontSize = 14.dp(),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            IdpRow()
            // The weighted spacer takes the leftover height, placing PolicyLink and the 54dp gap
            // after the provider row at the bottom.
            Spacer(Modifier.weight(1f))
            PolicyLink()
            Spacer(modifier = Modifier.height(54.dp))
        }
    }

    @Composable
    fun IdpItem(painter: Painter, imageName: String, filter: ColorFilter? = null) {
        // The contentDescription doubles as the dispatch key: the click handler compares imageName
        // with localized strings. A name matching none of the four branches makes the image do
        // nothing when tapped.
        Image(
            painter = painter,
            contentDescription = imageName,
            modifier = Modifier
                .size(48.dp)
                .clickable {
                    // These comparisons only match if IdpRow passes the same string resources. For
                    // example, an item built with stringResource(R.string.facebook) logs
                    // SIGNUP_ENTRANCE_FACEBOOK and calls facebookActivityResult with the callback
                    // manager.
                    if (imageName == getToStringFromRes(R.string.google)) {
                        nclick(NClick.SIGNUP_ENTRANCE_GOOGLE)
                        idpViewModel!!.googleSignIn()

                    } else if (imageName == getToStringFromRes(R.string.facebook)) {
                        nclick(NClick.SIGNUP_ENTRANCE_FACEBOOK)
                        idpViewModel?.facebookActivityResult(callbackManager!!)
                    } else if (imageName == getToStringFromRes(R.string.apple)) {
                        nclick(NClick.SIGNUP_ENTRANCE_APPLE)
                        idpViewModel?.appleSign()
                    } else if (imageName == getToStringFromRes(R.string.twitter)) {
                        nclick(NClick.SIGNUP_ENTRANCE_TWITTER)
                        idpViewModel?.twitterSign()
                    }
                },
            colorFilter = filter
        )
    }

    @Composable
    fun IdpRow() {
        Row(
            modifier = Modifier
                .background(Color(getToColorFromRes(R.color.background)))
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The Google entry is drawn with the ic_line drawable, but its click routing depends
            // only on the google string.
            IdpItem(painterResource(id = R.drawable.ic_line), stringResource(id = R.string.google))
            Spacer(modifier = Modifier.width(16.dp))
            IdpItem(
                painterResource(id = R.drawable.ic_facebook),
                stringResource(id = R.string.facebook)
            )
            // Only the Apple icon is tinted, with public_black.
            IdpItem(
                painterResource(id = R.drawable.ic_apple),
                stringResource(id = R.string.apple),
                ColorFilter.tint(colorResource(R.color.public_black))
            )
            // Two 16dp spacers give 32dp before the Twitter item, while the Facebook and Apple
            // items sit with no gap between them.
            Spacer(modifier = Modifier.width(16.dp))
            Spacer(modifier = Modifier.width(16.dp))
            IdpItem(painterResource(id = R.drawable.twitter_logo), stringResource(id = R.string.twitter))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without arguments, couponCode keeps its empty default.
        arguments?.let {
            couponCode = it.getString("COUPON_CODE", "")
        }

        // initSnsState runs immediately after construction, before the coupon is assigned on the
        // next line.
        idpViewModel = IdpViewModel(this, idpProcessType).apply {
            initSnsState()
        }
        idpViewModel?.couponCode = couponCode
        callbackManager = CallbackManager.Factory.create()

        // The UI is composed after the view model and callback manager exist, so clicks can reach
        // them.
        return ComposeView(requireContext()).apply {
            setContent {
                Container()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the entrance screen each time a view is created, including after returning from the
        // back stack.
        lcs(LCS.SIGNUPENTRANCE)
    }

    /**
     * 이메일 회원가입 화면
     */
    private fun newRegisterEmailFragment() {
        // The "verify" fragment type and the coupon travel to the email registration screen in its
        // arguments.
        val bundle = Bundle().also {
            it.putString(MemberMyAccountFragment.FRAGMENT_TYPE, "verify")
            it.putString("COUPON_CODE", couponCode)
        }
        // The transaction runs on parentFragmentManager and replaces R.id.content, so this
        // fragment's view is swapped out rather than overlaid.
        parentFragmentManager.beginTransaction().apply {
            // Adding to the back stack under this name lets back navigation, or a pop by this
            // name, restore the sign-up entrance.
            addToBackStack("SIGNUP_POP_BACK")
            // The four animations cover enter, exit, pop enter and pop exit, sliding forward to
            // the right and back to the left.
            setCustomAnimations(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left, R.anim.anim_slide_in_left,R.anim.anim_slide_out_right)
            replace(R.id.content, MemberRegisterEmailFragment.newInstance(bundle))
        }.commit()
    }
}
