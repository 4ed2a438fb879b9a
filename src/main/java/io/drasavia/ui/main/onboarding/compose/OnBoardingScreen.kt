/*
 * Builds a two-page onboarding flow in Compose. On the first page, a button animates the pager to
 * the second page. The second page shows terms text, whose links open a web view in
 * `EmptyActivity`, and an approve button that calls the caller's `onClickButton`. A row of dots is
 * drawn after the pager, and the selected dot follows `pagerState.currentPage`. `OnBoardingScreen`
 * puts the pager inside a `Scaffold` and turns the scaffold's insets into padding on the pager.
 */
package io.drasavia.ui.main.onboarding.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.common.compose.OnBoardingTerms
import io.drasavia.ui.compose.GradientButton
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.compose.isSmallPhone
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.getContext
import kotlinx.coroutines.launch
import app.vector.ActivityStarter
import app.theme.DrasaviaThemeLocals
import java.lang.ref.WeakReference

/**
 * Sets both the pager's page count and the number of indicator dots; the content lambda only fills
 * pages 0 and 1, so any further page would be a plain white box.
 */
private const val PAGE_COUNT = 2

@Composable
fun OnBoardingPager(
    modifier: Modifier = Modifier,
    onClickButton: () -> Unit
) {
    val pagerState = rememberPagerState { PAGE_COUNT }
    // `animateScrollToPage` suspends and `onClick` does not, so the button launches it in this
    // scope, which is tied to the composition.
    val coroutineScope = rememberCoroutineScope()

    val firstImageRes = if (isTablet()) R.drawable.img_onboarding_first_tablet else R.drawable.img_onboarding_first_smartphone
    val secondImageRes = if (isTablet()) R.drawable.img_onboarding_second_tablet else R.drawable.img_onboarding_second_smartphone
    // On tablets each image takes 76% of the height and leaves the lower part clear; on phones it
    // fills the whole page and the button and terms are drawn over it.
    val imageHeightFraction = if (isTablet()) 0.76f else 1f

    val imageModifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight(imageHeightFraction)

    // Read once here so the `constrainAs` lambda below can choose its margin from it.
    val isSmallPhone = isSmallPhone()

    val pagerModifier = modifier
        .fillMaxSize()

    HorizontalPager(
        state = pagerState,
        modifier = pagerModifier,
    ) { page ->
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.White)) {
            if (page == 0) {
                Image(
                    painter = painterResource(id = firstImageRes),
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop,
                )

                // `Box` stacks its children, so this button sits over the bottom of the image, 40
                // dp above the page's lower edge.
                GradientButton(
                    text = stringResource(id = R.string.tutorial_title_next),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 40.dp),
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(1) }
                    },
                )
            } else if (page == 1) {

                // The terms text is chained to the approve button, so it stays right above the
                // button whatever the button's height.
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    val (termsCheckbox, agreeButton) = createRefs()

                    Image(
                        painter = painterResource(id = secondImageRes),
                        contentDescription = null,
                        modifier = imageModifier,
                        contentScale = ContentScale.Crop,
                    )

                    OnBoardingTerms(
                        color = DrasaviaThemeLocals.LocalColors.current.termsText,
                        spanStyle = SpanStyle(
                            fontWeight = FontWeight.SemiBold,
                            textDecoration = TextDecoration.Underline,
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .constrainAs(termsCheckbox) {
                                // Keeps a gap of 12 dp on small phones and 24 dp elsewhere between
                                // the terms and the button.
                                bottom.linkTo(agreeButton.top, margin = if (isSmallPhone) 12.dp else 24.dp)
                            },
                        onClickTermsUrl = { url ->
                            unduplicateState {
                                // `getBundle` can give null, so the next line falls back to an
                                // empty `Bundle` and the `FRAGMENT` entry can always be added.
                                var bundle = WebViewFragment.getBundle(url, R.string.confirm.toStringFromRes)
                                bundle = bundle ?: Bundle()
                                // Stores the canonical class name of `WebViewFragment` under the
                                // key `FRAGMENT` in the extras passed to `EmptyActivity`.
                                bundle.putString(
                                    "FRAGMENT",
                                    WebViewFragment::class.java.canonicalName
                                )
                                // The intent is built from the referent of this weak reference,
                                // and the same reference is handed to `ActivityStarter`.
                                val reference = WeakReference(getContext())
                                var intent = Intent(reference.get(), EmptyActivity::class.java)
                                // The result is cast to `Context?`, and the activity starts only
                                // if that context is not null; `FLAG_ACTIVITY_NEW_TASK` lets a
                                // non-activity context start it.
                                val context =
                                    ActivityStarter.putExtrasAndGetRef(intent, bundle, Intent.FLAG_ACTIVITY_NEW_TASK, reference) as Context?
                                context?.startActivity(intent)
                            }

                        },
                    )

                    GradientButton(
                        text = stringResource(id = R.string.approve),
                        modifier = Modifier.constrainAs(agreeButton) {
                            // Uses the same 40 dp bottom margin as the first page's button, so
                            // both buttons sit at the same height.
                            bottom.linkTo(parent.bottom, margin = 40.dp)
                        },
                        onClick = onClickButton)
                }

            }

        }

    }

    // This `Box` does not use the `modifier` parameter, so the scaffold padding does not apply to
    // it; `navigationBarsPadding` alone keeps the dots above the navigation bar.
    Box(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {

            // Dot `i` takes the selected color when it matches the current page; for example, on
            // page 1 the second dot is selected and the first is not.
            repeat(PAGE_COUNT) { i ->
                val color =
                    if (pagerState.currentPage == i) DrasaviaThemeLocals.LocalColors.current.indicatorSelected else DrasaviaThemeLocals.LocalColors.current.indicatorUnselected

                // Padding comes before `clip`, so each 8 dp circle has 6 dp of space on each side,
                // which puts 12 dp between neighbouring dots.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(8.dp)
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
fun OnBoardingPagerPreview() {
    // Shows the pager in the theme with `false` passed, and clicking the button does nothing.
    DrasaviaThemeLocals.DrasaviaTheme(false) { OnBoardingPager {} }
}

@Composable
fun OnBoardingScreen(
    onClickButton: () -> Unit
) {
    // The content's padding is applied and then marked as consumed with `consumeWindowInsets`, so
    // inset padding further down under that modifier does not count the same insets again.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = DrasaviaThemeLocals.LocalColors.current.background
    ) { paddingValues ->
        OnBoardingPager(
            modifier = Modifier.fillMaxSize().padding(paddingValues).consumeWindowInsets(paddingValues),
            onClickButton = onClickButton
        )
    }
}
