/*
 * Builds the sign-in bottom sheet from Compose pieces. LoginSheetView stacks an error box, the
 * email and password fields, an "or" divider, a row of sign-in provider icons and, when enabled is
 * false, a register button. Typed text lives in remembered state inside LoginFieldsWithoutLabel,
 * and the log-in button packs it into a SignInModel and hands it to SignInViewModel.signInProcess.
 * LoginSheetView watches the outcome in two ways: it collects uiState in a LaunchedEffect and
 * reads currentUiState during composition. Both write the shared errorMessage, which decides
 * whether the error box appears. Provider icon taps go through onIdpItemClick, which matches the
 * tapped item's label to pick a call on idpViewModel.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.main.account.CustomGradientButtonWithIcon
import io.drasavia.ui.main.account.EasyDivider
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.password.FindPasswordFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.utils.getContext
import kotlinx.coroutines.launch
import app.theme.DrasaviaDimens as AppTypography
import uistate.ErrorState
import uistate.SimpleState
import uistate.SuccessState
import java.lang.ref.WeakReference

/**
 * Draws a flat, pill-shaped text button with a commonDivider100 fill. By default it has a 1dp
 * textWhite outline and textWhite text. Passing null for stroke drops the outline. values sets the
 * inner padding, which defaults to 16dp left and right and none top and bottom.
 */
@Composable
fun CustomButton(
    text:String,
    style: TextStyle = AppTypography.from(LocalDensity.current).body.copy(fontWeight = FontWeight.Normal),
    values: PaddingValues = PaddingValues(16.dp,0.dp),
    stroke: BorderStroke? =BorderStroke(1.dp, colorResource(id = R.color.textWhite)),
    color: Color= colorResource(id = R.color.textWhite),
    onClick: () -> Unit
) {
    // The shape's 50 is a percentage of the shorter side, so the ends are always full
    // half-circles: a 40dp tall button gets 20dp corners at any width. All four elevations are
    // zero, so no shadow appears when the button is idle, pressed, hovered or focused.
    Button(
        onClick = { onClick() },
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.commonDivider100)),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        ),
        contentPadding = values,
        border = stroke
    ) {
        commonTextView(
            text = text,
            color = color,
            style = style
        )
    }
}


/**
 * Draws a horizontal "or" separator made of a line, the or text and a second line. Both dividers
 * have weight 1f, so after the text and the two 5dp spacers are measured they split what is left
 * equally. In a 300dp row with 20dp of text, each line gets (300 - 20 - 10) / 2 = 135dp.
 */
@Composable
fun IdpBorderLineView() {
    Row(
        modifier = Modifier.width(fillMaxViewWidth),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Divider(
            modifier = Modifier
                .weight(1f)
                .height(1.dp),
            color = colorResource(id = R.color.dividerLine)
        )

        Spacer(modifier = Modifier.width(5.dp))

        commonTextView(
            text = stringResource(id = R.string.string_or),
            color = colorResource(id = R.color.textMain),
            textAlign = TextAlign.Center,
            style = AppTypography.from(LocalDensity.current).caption.copy(fontWeight = FontWeight.Normal),
        )

        Spacer(modifier = Modifier.width(5.dp))
        Divider(
            modifier = Modifier
                .weight(1f)
                .height(1.dp),
            color = colorResource(id = R.color.dividerLine)
        )
    }

}

/**
 * Shows an optional heading (showFirst, on by default), then one centred row of four 48dp provider
 * icons with 16dp gaps. The row is 4 × 48 + 3 × 16 = 240dp wide before its 20dp side padding. The
 * 16dp spacer under the heading stays even when the heading is hidden. showSecond is handed to
 * each IdpItem as its enabled argument.
 */
@Composable
fun IdpIconListView(showFirst:Boolean = true, showSecond:Boolean = false) {
    Column(modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start) {

        if(showFirst) {
            commonTextView(
                text = stringResource(R.string.or_connect_sns),
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                color = colorResource(id = R.color.textMain),
                style = AppTypography.from(LocalDensity.current).body,
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .background(Color(R.color.commonDivider100.toColorFromRes))
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // Each label string serves two purposes: it is the image's content description, and it
            // is the key that onIdpItemClick matches to choose the provider. The label resources
            // here and the ones compared there must stay the same.
            IdpItem(painter = painterResource(R.drawable.img_google), stringResource(id = R.string.google),enabled = showSecond)
            Spacer(modifier = Modifier.width(16.dp))
            IdpItem(painterResource(R.drawable.img_apple),stringResource(id = R.string.apple_login),enabled = showSecond)
            Spacer(modifier = Modifier.width(16.dp))
            IdpItem(painterResource(R.drawable.img_facebook),stringResource(id = R.string.facebook),enabled = showSecond)
            Spacer(modifier = Modifier.width(16.dp))
            IdpItem(painterResource(R.drawable.img_twitter),stringResource(id = R.string.twitter),enabled = showSecond)
        }
    }

}

/**
 * Draws one provider icon at 48dp with an optional colour filter. A tap sends the label, not the
 * image, to onIdpItemClick.
 */
@Composable
fun IdpItem(
    painter: Painter,
    imageName: String,
    filter: ColorFilter? = null,
    enabled: Boolean = false
) {
    Image(
        painter = painter,
        contentDescription = imageName,
        modifier = Modifier
            .size(48.dp)
            .clickable {
                onIdpItemClick(imageName)
            },
        colorFilter = filter,
    )
}

// The provider is identified by the item's label text.
private fun onIdpItemClick(
    imageName: String
) {
    // Each label is compared with the resource string resolved at the moment of the tap, and a
    // label that matches none of the four branches does nothing. Every branch calls nclick with
    // its own NClick value before touching idpViewModel. Because of the safe call, when
    // idpViewModel is null only the nclick call happens.
    when (imageName) {
        R.string.google.toStringFromRes -> {
            nclick(NClick.SIGNUP_ENTRANCE_GOOGLE)
            idpViewModel?.googleSignIn()
        }
        R.string.facebook.toStringFromRes -> {
            nclick(NClick.SIGNUP_ENTRANCE_FACEBOOK)
            // With a safe call, the argument is evaluated only when idpViewModel is non-null. In
            // that case a null callbackManager makes the !! throw a NullPointerException before
            // facebookActivityResult runs.
            idpViewModel
                ?.facebookActivityResult(callbackManager!!)
        }
        R.string.apple_login.toStringFromRes -> {
            nclick(NClick.SIGNUP_ENTRANCE_APPLE)
            idpViewModel?.appleSign()
        }
        R.string.twitter.toStringFromRes -> {
            nclick(NClick.SIGNUP_ENTRANCE_TWITTER)
            idpViewModel?.twitterSign()
        }
    }
}

/**
 * Holds the email and password text in remember, so the values survive recomposition but start
 * empty again whenever this composable leaves and re-enters the composition. enabled changes
 * nothing in this UI; it only travels into the SignInModel built on the log-in tap.
 */
@Composable
fun LoginFieldsWithoutLabel(signInViewModel: SignInViewModel, enabled: Boolean = false) {
    val email = remember { mutableStateOf("") }
    val password = remember {mutableStateOf("")}
    val passwordVisible = remember { mutableStateOf(false)}

    // The clear buttons are shown only while the fields hold text.
    val isEmailFilled by remember {
        // derivedStateOf makes readers of isEmailFilled recompose only when blankness flips, not
        // on each keystroke: typing "a" then "ab" keeps it true. A field holding only spaces
        // counts as blank, so its clear button stays hidden.
        derivedStateOf {
            !email.value.isBlank()
        }
    }
    val isPasswordFilled by remember {
        derivedStateOf {
            !password.value.isBlank()
        }
    }


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.commonDivider100)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically
            , horizontalArrangement = Arrangement.Start){
            Icon(painter = painterResource(id = R.drawable.ic_account_email)
                , contentDescription = "input email"
                , tint = colorResource(id = R.color.textHint)
                ,modifier = Modifier.padding(end = 12.dp))

            DrasaviaOutlinedTextField(
                value = email.value,
                onValueChange = {email.value = it},
                modifier = Modifier.fillMaxWidth(),
                textStyle = AppTypography.from(LocalDensity.current).bodyLarge.copy(fontWeight = FontWeight.Normal),
                placeholder = {
                    Text(text = stringResource(id = R.string.email))
                },
                trailingIcon = {
                    if (isEmailFilled) {
                        // Setting the text to "" also flips isEmailFilled to false, which removes
                        // this clear button in the next pass.
                        IconButton(onClick = { email.value = "" }) {
                            Icon(painter = painterResource(R.drawable.round_clear_white_24), contentDescription = null)
                        }
                    }
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.textHint),
                    backgroundColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    placeholderColor = colorResource(id = R.color.textMain),
                ),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                singleLine = true
            )
        }
        EasyDivider()
        Row(verticalAlignment = Alignment.CenterVertically
            , horizontalArrangement = Arrangement.Start){
            Icon(painter = painterResource(id = R.drawable.ic_account_password)
                , contentDescription = "input password"
                , tint = colorResource(id = R.color.textHint)
                ,modifier = Modifier.padding(end = 12.dp))

            // Uses weight(1f) rather than fillMaxWidth so the visibility toggle after it keeps its
            // room in the row. The email row has no trailing button, so its field fills the width.
            DrasaviaOutlinedTextField(
                value = password.value,
                onValueChange = {password.value = it},
                modifier = Modifier.weight(1f),
                textStyle = AppTypography.from(LocalDensity.current).bodyLarge.copy(fontWeight = FontWeight.Normal),
                placeholder = {
                    Text(text = stringResource(id = R.string.password))
                },
                trailingIcon = {
                    if (isPasswordFilled) {
                        IconButton(onClick = { password.value = "" }) {
                            Icon(painter = painterResource(R.drawable.round_clear_white_24), contentDescription = null)
                        }
                    }
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.textHint),
                    backgroundColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    placeholderColor = colorResource(id = R.color.textMain),
                ),
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                singleLine = true
            )
            // Flipping passwordVisible swaps the field's visualTransformation between none and
            // PasswordVisualTransformation, which masks each character, and swaps the icon below.
            // The keyboard type stays Password either way.
            IconButton(
                onClick = { passwordVisible.value = !passwordVisible.value },
                modifier = Modifier.wrapContentWidth()
            ) {
                // The show icon appears while the text is visible, and the hide icon while it is
                // masked.
                val icon = if (passwordVisible.value) R.drawable.ic_account_show else R.drawable.ic_account_hide
                Icon(painter = painterResource(id = icon), contentDescription = "Toggle Password Visibility"
                    , tint = colorResource(id = R.color.textHint)
                )
            }
        }
        EasyDivider()
        Spacer(modifier = Modifier.height(12.dp))
        // The whole 57dp full-width row is the tap target for resetting the password, not just its
        // right-aligned text and arrow.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(57.dp)
            .clickable {
                // The canonical class name of FindPasswordFragment goes under the key "FRAGMENT"
                // in the extras of an intent that targets EmptyActivity.
                val bundle = Bundle()
                bundle.putString("FRAGMENT", FindPasswordFragment::class.java.canonicalName)
                val weakRef = WeakReference(getContext())
                val intent = Intent(weakRef.get(), EmptyActivity::class.java).apply {
                    putExtras(bundle)
                    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                    // context that is not an Activity. The flag is OR-ed in, so any flags already
                    // on the intent are kept.
                    flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // If the weak reference has been cleared by now, the safe call skips startActivity
                // and the tap has no effect.
                weakRef.get()?.startActivity(intent)
            }
            , verticalAlignment = Alignment.CenterVertically
            , horizontalArrangement = Arrangement.End
        ) {
            commonTextView(
                text = stringResource(R.string.reset_password),
                color = colorResource(id = R.color.textMain),
                style = AppTypography.from(LocalDensity.current).body.copy(fontWeight = FontWeight.Normal),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(2.dp))
            Image(painter = painterResource(id = R.drawable.ic_back), contentDescription = null,
                modifier = Modifier.size(14.dp)
                ,colorFilter = ColorFilter.tint(colorResource(id = R.color.textDisable))
            )
        }
        Spacer(modifier = Modifier.height(28.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // The log-in button is filled with a left-to-right gradient from loginMainLeft to
            // loginMainRight.
            val actualButtonColors =
                listOf(Color(R.color.loginMainLeft.toColorFromRes), Color(R.color.loginMainRight.toColorFromRes))
            CustomGradientButtonWithIcon(
                text = stringResource(id = R.string.log_in),
                color = Color(R.color.white.toColorFromRes),
                style = AppTypography.from(LocalDensity.current).bodyLarge.copy(fontWeight = FontWeight.Normal),
                brush = Brush.horizontalGradient(actualButtonColors),
                icon = null,
                weight = 0.4f,
                height = 48,
                cornerRadius = 8,
            ){
                // The model takes the field values as they are at the moment of the tap, with no
                // trimming or checks here. Its third argument is an empty string and its fourth is
                // enabled.
                val signInModel = SignInModel(email.value, password.value, "", enabled)
                trace("CustomGradientButtonWithIcon : call signInProcess")
                // Nothing is returned from this call. The outcome reaches the sheet through
                // uiState and currentUiState, which LoginSheetView watches.
                signInViewModel.signInProcess(signInModel)
            }
        }
    }

}

/**
 * One collector runs while this sheet is in the composition, and it is cancelled when the
 * sheet leaves the composition.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun LoginSheetView(
    enabled: Boolean = false,
    signInViewModel: SignInViewModel = viewModel()
)
{
    // errorMessage is written by the uiState collector and by the ErrorState branch below, and it
    // is read by the error box. Whichever writes last decides the text shown.
    var errorMessage = remember{mutableStateOf("")}
    val context = LocalContext.current
    // The effect is keyed on signInViewModel, so the collection is cancelled and restarted only if
    // a different view model instance is passed in. collect keeps suspending for as long as the
    // flow lives.
    LaunchedEffect(signInViewModel) {
        signInViewModel.uiState.collect {
            trace("[SCP]::[uistate $it]")
            // Every emitted state shows the message its SignInModel carries (Loading has none).
            // Any state whose message is non-empty makes the error box appear.
            errorMessage.value = when (it) {
                is LoginUiState.Success -> it.signInModel.message
                is LoginUiState.Error -> it.signInModel.message
                // Loading clears the message, so an error box shown by an earlier Error disappears
                // as soon as a new attempt starts: an Error carrying a message shows the box, and
                // the next Loading hides it.
                LoginUiState.Loading -> ""
            }
        }
    }
    // currentUiState is read during composition, so this when runs again on every recomposition.
    // SimpleState changes nothing, and ErrorState copies its message into errorMessage.
    when (val currentState = signInViewModel.currentUiState) {
        is SimpleState -> {
        }
        is SuccessState -> {
            // This runs once per SuccessState. When signInListener is null, a SuccessState has
            // no effect here.
            LaunchedEffect(currentState) {
                signInListener
                    ?.successLogin()
            }
        }
        is ErrorState -> {
            errorMessage.value = currentState.message
        }
    }
    // The sheet's colour is drawn before padding(top = 10.dp), so it fills the padded strip too
    // and only the content moves down. With the 20dp spacer below, the first row starts 30dp from
    // the top edge. Only the top two corners are rounded, and clip = false lets the shadow draw
    // outside the shape.
    Box(
        modifier = Modifier
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                clip = false,
                ambientColor = Color(0x0F000000),
                spotColor = Color(0x0F000000)
            )
            .fillMaxSize()
            .background(
                colorResource(id = R.color.commonDivider100),
                RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
            )
            .padding(top = 10.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier
                .width(fillMaxViewWidth)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            // Chosen from the system theme each time this composes: white at 0.04 alpha in light
            // mode and black at 0.88 alpha in dark mode. It is used only behind the error text.
            val boxBackground  = if(!isSystemInDarkTheme())
                colorResource(R.color.staticWhite).copy( alpha = 0.04f)
            else
                colorResource(R.color.staticBlack).copy( alpha = 0.88f)

            // The box appears only for a non-empty message, so the "" written on Loading hides it.
            if(errorMessage.value.length > 0) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(boxBackground),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    commonTextView(
                        text = errorMessage.value,
                        color = colorResource(id = R.color.commonPlatinumRed100),
                        style = AppTypography.from(LocalDensity.current).body.copy(fontWeight = FontWeight.Normal),
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }

            // enabled reaches three places: the fourth value of the SignInModel, showSecond of the
            // icon list, and the check below, which shows the register button only when enabled is
            // false.
            LoginFieldsWithoutLabel(signInViewModel, enabled)
            Spacer(modifier = Modifier.height(32.dp))
            IdpBorderLineView()
            Spacer(modifier = Modifier.height(24.dp))
            // showFirst keeps its default of true, so the heading above the icons is always shown
            // in this sheet.
            IdpIconListView(showSecond=enabled)
            Spacer(modifier = Modifier.height(71.dp))
            // The register button replaces the body_container content with a SignInFragment whose
            // bundle sets the fragment type to "verify" and IS_SHOW_SIGNUP to true. The
            // transaction goes on the back stack as "SIGNUP_POP_BACK", so Back pops it and plays
            // the slide_in_right and slide_out_right pop animations. parentFragmentManager!!
            // throws if it is null at tap time.
            if(!enabled){
                //회원가입하기
                CustomButton(stringResource(id = R.string.reg_account) + " >", onClick = {
                    val bundle = Bundle()
                    bundle.putString(MemberMyAccountFragment.FRAGMENT_TYPE, "verify")
                    bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, true)
                    val transaction: FragmentTransaction =
                        parentFragmentManager!!.beginTransaction()
                    transaction.addToBackStack("SIGNUP_POP_BACK");
                    transaction.setCustomAnimations(
                        R.anim.slide_in_left, R.anim.slide_out_left,
                        R.anim.slide_in_right, R.anim.slide_out_right
                    )
                    transaction.replace(
                        R.id.body_container,
                        SignInFragment.newInstance(bundle)
                    )
                    transaction.commit()
                })
                // This 20dp spacer exists only alongside the button, so without the button the
                // sheet ends after the 71dp spacer.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
