/*
 * Packs the arguments of one of five composable calls into untyped slots so that a single
 * Function2 class can serve as a restart or content lambda. Each constructor fixes kind and the
 * meaning of every slot, and invoke casts the slots back to the types that constructor took; a
 * slot holding another type fails with ClassCastException. Kinds 0 and 1 forward the composer and
 * changed flags from p1 and p2, kind 2 forwards only the composer, and kinds 3 and 4 build layout
 * directly without reading either argument.
 */
package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.foundation.Image
import app.ui.gift.ContextClickAction
import com.google.accompanist.pager.HorizontalPagerIndicator
import io.drasavia.ui.compose.DrasaviaButton
import io.drasavia.ui.compose.highlightText
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.CallbackLambda
import io.drasavia.ui.screens.home.compose.TabComposables
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupPagerContent
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope

// Composable restart and content lambdas; [kind] selects which one runs.
class ContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Integer whose role depends on kind: the changed flags passed through for kinds 0 and 1, the
     * base of the restart flags for kind 2, a drawable resource id for kind 3 and the page count
     * for kind 4.
     */
    val flags: Int

    /**
     * Kind 3 uses it to pick which of two buttons appears and kind 4 to show the close icon; the
     * other kinds only pass it on.
     */
    val enabled: Boolean

    /**
     * first through fourth are untyped slots, so first is a PopupPositionProvider under kind 0 but
     * a PagerState under kind 4; each is valid only when cast as the matching branch of invoke
     * does.
     */
    val first: Any?

    val second: Any?

    val third: Any?

    val fourth: Any?

    val kind: Int

    /**
     * Tutorial pager: flags counts the pages, third holds the page data, and one PagerState drives
     * both the pager and its indicator.
     */
    constructor(flags: Int, first: PagerState, enabled: Boolean, second: Context, third: List<*>, fourth: CoroutineScope) {
        kind = 4
        this.flags = flags
        this.first = first
        this.enabled = enabled
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Top bar: the parameter order differs from the slot names, because fourth receives the
     * Modifier and third the click callback.
     */
    constructor(first: String, enabled: Boolean, second: PaddingValues, fourth: Modifier, third: Function0<*>, flags: Int) {
        kind = 2
        this.first = first
        this.enabled = enabled
        this.second = second
        this.fourth = fourth
        this.third = third
        this.flags = flags
    }

    /**
     * Promotional card: first is the title, second the substrings to highlight in the body text
     * held in fourth, and flags the image resource.
     */
    constructor(flags: Int, first: String, second: Array<String>, fourth: String, enabled: Boolean, third: Function0<*>) {
        kind = 3
        this.flags = flags
        this.first = first
        this.second = second
        this.fourth = fourth
        this.enabled = enabled
        this.third = third
    }

    /**
     * Tooltip popup: every slot is forwarded unchanged to BasicTooltipKt.d, together with the
     * composer and flags that invoke receives.
     */
    constructor(first: PopupPositionProvider, second: BasicTooltipState, fourth: CoroutineScope, enabled: Boolean, third: Function2<*, *, *>, flags: Int) {
        kind = 0
        this.first = first
        this.second = second
        this.fourth = fourth
        this.enabled = enabled
        this.third = third
        this.flags = flags
    }

    /**
     * Time picker: the slots are forwarded to TimePickerKt.u in the order enabled, first, second,
     * fourth, third, flags.
     */
    constructor(enabled: Boolean, first: Shape, second: Function0<*>, fourth: TimePickerColors, third: Function3<*, *, *, *>, flags: Int) {
        kind = 1
        this.enabled = enabled
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
        this.flags = flags
    }


    /**
     * p1 is read as the Composer for kinds 0 to 2, and p2 as the changed Int for kinds 0 and 1;
     * the layout kinds return Unit without reading either.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                BasicTooltipKt.d(
                    first as PopupPositionProvider,
                    second as BasicTooltipState,
                    fourth as CoroutineScope,
                    enabled,
                    third as Function2<*, *, *>,
                    flags,
                    p1 as Composer,
                    p2 as Int
                )
            }

            3 -> {
                Column(
                    modifier = Modifier.background(
                        colorResource(2131099710),
                        RoundedCornerShape(8.dp)
                    ),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // painterResource(flags) resolves only if the constructor received a valid
                    // drawable id as flags.
                    Image(
                        painter = painterResource(flags),
                        contentDescription = "Sample Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = first as String,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        style = TextStyle(
                            color = colorResource(2131099825),
                            fontSize = 18.sp,
                            fontWeight = FontWeight(700),
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                    )
                    // Every substring is paired with the same highlight color, so two substrings
                    // give two pairs, which are spread into highlightText as its trailing vararg.
                    val substrings = second as Array<String>
                    val highlights = substrings.map { it to colorResource(2131099822) }
                        .toTypedArray()
                    highlightText(
                        fourth as String,
                        colorResource(2131099825),
                        Modifier.padding(horizontal = 16.dp),
                        TextStyle(
                            color = colorResource(2131099825),
                            fontSize = 14.sp,
                            lineHeight = 21.sp
                        ),
                        *highlights
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Both buttons wrap the same onClick with different kind numbers, 6 when
                    // enabled and 5 otherwise; remember keyed on onClick keeps each wrapper until
                    // the callback object changes.
                    val onClick = third as Function0<Unit>
                    if (enabled) {
                        DrasaviaButton(
                            text = "レンタルチケットをゲット",
                            backgroundColor = colorResource(2131100461),
                            textColor = colorResource(2131099822),
                            borderColor = colorResource(2131100480),
                            onClick = remember(onClick) { CallbackLambda(onClick, 6) }
                        )
                    } else {
                        DrasaviaButton(
                            text = stringResource(2131952617),
                            backgroundColor = colorResource(2131099835),
                            textColor = colorResource(2131100461),
                            borderColor = colorResource(2131099825),
                            onClick = remember(onClick) { CallbackLambda(onClick, 5) }
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }
                Unit
            }

            2 -> {
                // ORing 1 into flags sets the lowest changed bit, which Compose reads as a forced
                // recomposition of TopBar; p2 is ignored for this kind.
                TabComposables.TopBar(
                    first as String,
                    enabled,
                    second as PaddingValues,
                    fourth as Modifier,
                    third as Function0<*>,
                    p1 as Composer,
                    updateChangedFlags(flags or 1)
                )
                Unit
            }

            1 -> {
                // Unlike kind 2, flags and p2 are passed as separate arguments without being
                // combined.
                TimePickerKt.u(
                    enabled,
                    first as Shape,
                    second as Function0<*>,
                    fourth as TimePickerColors,
                    third as Function3<*, *, *, *>,
                    flags,
                    p1 as Composer,
                    p2 as Int
                )
            }

            else -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(contentAlignment = Alignment.TopStart) {
                        val context = second as Context
                        // The pager has a fixed size of 300 by 464 dp and shares its PagerState
                        // with the indicator below, so the indicator follows the visible page.
                        HorizontalPager(
                            state = first as PagerState,
                            modifier = Modifier
                                .width(300.dp)
                                .height(464.dp),
                            pageSpacing = 16.dp,
                            pageContent = TutorialPopupPagerContent(
                                third as List<*>,
                                flags,
                                context,
                                fourth as CoroutineScope,
                                first as PagerState
                            )
                        )
                        // The close icon appears only when enabled; its click action is remembered
                        // per Context, so a new one is built only when the Context changes.
                        if (enabled) {
                            Image(
                                painter = painterResource(id = 2131231187),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 16.dp, end = 16.dp)
                                    .size(32.dp)
                                    .clickable(onClick = remember(context) { ContextClickAction(context, 16) })
                            )
                        }
                    }
                    // With zero or one page no indicator is drawn; with flags 3, for example, the
                    // indicator shows three entries.
                    if (flags > 1) {
                        HorizontalPagerIndicator(
                            pagerState = first as PagerState,
                            pageCount = flags,
                            modifier = Modifier.padding(top = 16.dp),
                            activeColor = Color.White,
                            inactiveColor = DrasaviaTheme.colors.inactiveIndicator,
                            indicatorWidth = 8.dp
                        )
                    }
                }
                Unit
            }
        }
    }

}
