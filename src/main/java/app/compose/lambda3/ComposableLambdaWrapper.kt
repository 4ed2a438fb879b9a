/*
 * Packs a choice of composable and up to three untyped arguments into one object that Compose can
 * call as a (Composer, Int) function. A caller builds it through one of three constructors, fixing
 * kind, the three slots and an int named changed. Each later invoke switches on kind, casts arg1
 * to arg3 to what that branch expects and forwards them with the composer to a single target.
 * Branches pass flags in one of two ways: some forward changed and the call-time flat value
 * untouched, others drop flat and pass updateChangedFlags(changed or 1). Kind 2 alone builds its
 * layout inline and reads changed as a coin count rather than as flags.
 */
package app.compose.lambda3

import history.ActionLambda
import app.callbacks.CallCanceller
import app.panel.PanelGridData
import app.ui.gift.GiftSnackbarHost

import common.dimens.toPx
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

import android.content.Context
import android.view.View

import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material.AlertDialogKt
import androidx.compose.material.BackdropScaffoldKt
import androidx.compose.material.BackdropValue
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ExposedDropdownMenu_androidKt
import androidx.compose.material3.SegmentedButtonKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TimePickerDialogKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavBackStackEntryProviderKt

import com.applovin.mediation.MaxAdFormat

import io.drasavia.R
import io.drasavia.debug.DebugActivity
import io.drasavia.debug.items.DebugAccountManagerUi
import io.drasavia.debug.items.UserInfo
import io.drasavia.model.ThemeItem
import io.drasavia.model.ThemeSetting
import io.drasavia.ui.chapter.contentviewer.compose.MaxAdViewComposableViewModel
import io.drasavia.ui.chapter.contentviewer.compose.MaxAdViewComposableViewModelKt
import io.drasavia.ui.comic.home.compose.ContentInfoBottomSheetKt
import io.drasavia.ui.common.compose.ComposeEmptyViewKt
import io.drasavia.ui.common.compose.StampPanel
import io.drasavia.ui.compose.DrasaviaButton
import io.drasavia.ui.compose.ComposeBottomSheet
import io.drasavia.ui.compose.ComposeWidgets
import io.drasavia.ui.compose.highlightColorSubstring
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.coinhistory.compose.recomposeCoinsSortBottomSheet
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpComposePartsKt
import io.drasavia.ui.main.account.puchasecoin.compose.PurchaseCoinMainComposeViewKt
import io.drasavia.ui.main.account.puchasecoin.item.SignInRequestSheetDialog
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import io.drasavia.ui.readlater.ReadLaterFragmentKt
import io.drasavia.ui.screens.home.CheckHomeWatchingContent
import io.drasavia.ui.screens.home.ContinueItem
import io.drasavia.ui.screens.home.model.HomeThemeItem
import io.drasavia.ui.screens.home.theme.HomeThemeSelectionView
import io.drasavia.ui.screens.home.theme.HomeThemeViews

import java.util.ArrayList
import java.util.HashMap

import kotlin.Function
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function5

import kotlinx.coroutines.CoroutineScope

// A single (Composer, Int) callback that dispatches on [kind] to the composable it was created for.
class ComposableLambdaWrapper : Function2<Composer, Int, Unit> {


    /**
     * Selects the branch in invoke: 0 to 28 each have their own target, and every other value,
     * negative ones included, falls through to the else branch.
     */
    val kind: Int
    /**
     * Reaches most targets as their changed-flags argument, either as is or with bit 0 set and
     * passed through updateChangedFlags; in kind 2 it is printed as the coin amount instead.
     */
    val changed: Int

    /**
     * Slots whose real types depend on kind; nothing is checked at construction, so a wrong value
     * throws ClassCastException only when its branch runs, and casts to generic function types
     * check just the raw interface, leaving parameter-type mismatches to surface inside the
     * target.
     */
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(changed: Int, kind: Int, arg1: Any?, arg2: Any?, arg3: Any?) {
        // Takes changed first and kind second, the reverse of the tail of the other general
        // constructor, so swapping the two ints at a call site compiles without complaint.
        this.kind = kind
        this.arg1 = arg1

        this.arg2 = arg2
        this.arg3 = arg3
        this.changed = changed
    }

    /**
     * Parameter order is arg1, arg3, arg2: the second argument lands in arg3 and the function in
     * arg2, which is the layout branches 3, 13, 14, 19, 25, 26 and 28 read, with a callback in
     * arg2; typing arg2 as Function means only a function can be stored there through this path.
     */
    constructor(arg1: Any?, arg3: Any?, arg2: Function<*>, changed: Int, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg2 = arg2
        this.changed = changed
    }

    /**
     * Fixes kind to 2, the inline popup branch: key goes to arg1 and keys the remembered
     * CallCanceller, state goes to arg2 and is handed to it, onClose goes to arg3 for the close
     * button, and changed becomes the displayed coin count.
     */
    constructor(onClose: Function0<Unit>, changed: Int, key: String, state: MutableState<Boolean>) {
        this.kind = 2
        this.arg3 = onClose
        this.changed = changed
        this.arg1 = key
        this.arg2 = state
    }

    /**
     * Runs on each composition of this lambda; flat is the flags value Compose supplies at call
     * time, forwarded beside changed by the pass-through branches, used for skipping in kind 2,
     * and ignored by every branch that calls updateChangedFlags.
     */
    @Suppress("LongMethod")
    override fun invoke(composer: Composer, flat: Int): Unit {
        // Each branch returns its target's Unit result directly, so exactly one target runs per
        // call and no branch falls into another.
        when (kind) {
            0 -> {
                // Pass-through form: the three slots in order, then changed and flat untouched,
                // since the target takes both values.
                return recomposeCoinsSortBottomSheet(arg1 as CoinSortType,
                    arg2 as Function1<CoinSortType, Unit>,
                    arg3 as Function0<Unit>,
                    changed, composer, flat)
            }

            1 -> {
                // changed or 1 sets bit 0 before updateChangedFlags, so changed 4 becomes 5 and
                // changed 5 stays 5; the result replaces flat, so the caller's call-time flags
                // never reach the target.
                val i: Int = updateChangedFlags(changed or 1)
                // arg1 is the receiver rather than a parameter; its show gets the snackbar state
                // from arg2 and the modifier from arg3.
                return (arg1 as GiftSnackbarHost).show(
                    arg2 as SnackbarHostState,
                    arg3 as Modifier,
                    composer,
                    i)
            }

            2 -> {
                // Skippable group: with flat 2 the test flat and 3 != 2 is false and the composer
                // may jump to the group end, keeping the last output; with flat 0 or 3 the test is
                // true and the body runs, and flat and 1 goes in as the second argument.
                return if (composer.shouldExecute(flat and 3 != 2, flat and 1)) {
                    // Start and the traceEventEnd below are guarded by the same check, so an event
                    // is opened and closed only while tracing is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -809709172,
                            flat,
                            -1,
                            "io.drasavia.ui.screens.popup.offerwall.AppDriverRewardView.<anonymous> (AppDriverRewardView.kt:67)"
                        )
                    }
                    // Outer column stacks the fixed-size card, a 16 dp gap and the close button,
                    // all centered horizontally.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Card of 300 by 464 dp; the 278 dp image takes the top and the panel
                        // below fills the rest, 464 - 278 = 186 dp.
                        Column(

                            modifier = Modifier
                                .width(300.dp)
                                .height(464.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_popup_ad_achievement),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(300.dp)
                                    .height(278.dp),
                            )
                            // changed doubles as the coin amount: changed 30 gives "30coin", which
                            // is both placed in the headline and passed to highlightColorSubstring
                            // as the part to recolor.
                            val coinText = changed.toString() + "coin"
                            // Only the bottom corners are rounded so the panel sits flush under
                            // the square-edged image; Arrangement.Bottom pushes its texts and
                            // button to the lower edge of the 186 dp area.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(
                                        RoundedCornerShape(
                                            topStart = 0.dp,
                                            topEnd = 0.dp,
                                            bottomEnd = 16.dp,
                                            bottomStart = 16.dp
                                        )
                                    )
                                    .background(color = colorResource(id = R.color.colorPrimaryBackground)),
                                verticalArrangement = Arrangement.Bottom,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                // The template and the highlight argument both use coinText, so
                                // the substring to recolor is always present in the text it is
                                // searched in.
                                Text(
                                    text = "次のデイリーボーナスを\n待つ間に $coinText ゲット！".highlightColorSubstring(
                                        coinText,
                                        textColor = R.color.colorProgressBar
                                    ),
                                    style = AppTheme.typography().titleStyle.copy(
                                        lineHeight = 20.sp,
                                    ),
                                )
                                // Plain body line, given 4 dp of space below the headline.
                                Text(
                                    text = "短い広告をみて報酬をゲットしよう！",
                                    modifier = Modifier.padding(top = 4.dp),
                                    style = AppTheme.typography().bodyStyle.copy(lineHeight = 18.sp)
                                )
                                // Note line with 8 dp above and 16 dp below, separating it from
                                // the button.
                                Text(
                                    text = "※ 受け取ったコインの消費期限はありません",
                                    modifier = Modifier.padding(top = 8f.dp, bottom = 16f.dp),
                                    style = AppTheme.typography().noteStyle.copy(lineHeight = 18.sp)
                                )
                                // remember is keyed on the arg1 string only: the CallCanceller
                                // built from arg2 and arg1 is reused across recompositions until
                                // the key changes, even if a different state object is stored in
                                // arg2.
                                ComposeWidgets.ColorButton(
                                    title = "CMをもう１回見る",
                                    bgColor = colorResource(id = R.color.colorPrimaryBackground),
                                    onClick = remember(arg1 as String) {
                                        CallCanceller(arg2 as MutableState<Boolean>, arg1 as String)
                                    }
                                )
                                // Bottom margin inside the panel, below the button.
                                Spacer(modifier = Modifier.height(16f.dp))

                            }
                        }
                        // Gap between the card and the close button, outside the card's fixed 464
                        // dp height.
                        Spacer(modifier = Modifier.height(16f.dp))

                        // Close click is an ActionLambda wrapping arg3 with the constant 6,
                        // remembered against arg3 so it is rebuilt only when the close callback's
                        // identity changes.
                        DrasaviaButton.TextButton(
                            text = stringResource(id = R.string.ui_general_closeButton),
                            modifier =
                            Modifier
                                .wrapContentWidth()
                                .height(36.dp)
                                .padding(horizontal = 16f.dp),
                            color = Color.Black,
                            textColor = Color.White,
                            onClick = remember(arg3) { ActionLambda(arg3 as Function0<Unit>, 6) },
                            compare = 20
                        )

                    }
                    // Matches the traceEventStart above under the same guard.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }

            3 -> {
                // Forwards arg1, arg3, arg2 in that order: the string in arg3 precedes the draw
                // callback in arg2, the layout the second constructor produces.
                return CanvasKt.a(arg1 as Modifier,
                    arg3 as String,
                    arg2 as Function1<DrawScope, Unit>,
                    changed, composer, flat)
            }

            4 -> {
                // Slots in order with flags passed through; arg3 is cast to a no-argument
                // callback.
                return DefaultTextContextMenuDropdownProvider_androidKt.d(
                    arg1 as TextContextMenuSession,
                    arg2 as TextContextMenuDataProvider,
                    arg3 as Function0<Unit>,
                    changed, composer, flat)
            }

            5 -> {
                // arg2 is cast to a five-parameter function with unchecked type arguments, so only
                // its arity is verified here; arg3 must be a (Composer, Int) function.
                return BasicTextContextMenuProviderKt.b(
                    arg1 as ProvidableCompositionLocal<*>,
                    arg2 as Function5<*, *, *, *, *, *>,
                    arg3 as Function2<in Composer, in Int, Unit>,
                    changed, composer, flat)
            }

            6 -> {
                // Slots in order; arg3 holds the composable content as a (Composer, Int) function.
                return AndroidSelectionHandles_androidKt.b(
                    arg1 as OffsetProvider,
                    arg2 as Alignment,
                    arg3 as Function2<in Composer, in Int, Unit>,
                    changed, composer, flat)
            }

            7 -> {
                // arg1 carries a ColumnScope and is forwarded as a plain value; the other two
                // slots are both (Composer, Int) contents.
                return AlertDialogKt.c(
                    arg1 as ColumnScope,
                    arg2 as Function2<in Composer, in Int, Unit>,
                    arg3 as Function2<in Composer, in Int, Unit>,
                    changed, composer, flat)
            }

            8 -> {
                // Slots in order, flags passed through; both function slots are (Composer, Int)
                // contents.
                return BackdropScaffoldKt.a(arg1 as BackdropValue,
                    arg2 as Function2<in Composer, in Int, Unit>,
                    arg3 as Function2<in Composer, in Int, Unit>,
                    changed, composer, flat)
            }

            9 -> {
                // View and Density come from the first two slots; arg3 is a no-argument callback.
                return ExposedDropdownMenu_androidKt.a(
                    arg1 as View,
                    arg2 as Density,
                    arg3 as Function0<Unit>,
                    changed, composer, flat
                )
            }

            10 -> {
                // The two composable contents come first and the PaddingValues last, in slot
                // order.
                return SegmentedButtonKt.i(arg1 as Function2<in Composer, in Int, Unit>,
                    arg2 as Function2<in Composer, in Int, Unit>,
                    arg3 as PaddingValues,
                    changed, composer, flat)
            }

            11 -> {
                // arg3 is a three-parameter function whose type arguments are not checked by the
                // cast.
                return TimePickerDialogKt.c(arg1 as Function2<in Composer, in Int, Unit>,
                    arg2 as Function2<in Composer, in Int, Unit>,
                    arg3 as Function3<*, *, *, *>,
                    changed, composer, flat)
            }

            12 -> {
                // arg2 and arg3 are forwarded without any cast, so whatever they hold reaches the
                // call with no check here; only arg1 must be a ComposableLambdaImpl.
                return ComposableLambdaImpl.l(
                    arg1 as ComposableLambdaImpl,
                    arg2,
                    arg3,
                    changed, composer, flat
                )
            }

            13 -> {
                // Order arg1, arg3, arg2: the resume-pause scope sits in arg3 and the callback
                // producing its result sits in arg2.
                return LifecycleEffectKt.a(
                    arg1 as LifecycleOwner,
                    arg3 as LifecycleResumePauseEffectScope,
                    arg2 as Function1<LifecycleResumePauseEffectScope, LifecyclePauseOrDisposeEffectResult>,
                    changed, composer, flat)
            }

            14 -> {
                // Same slot shape as kind 13, with start-stop scope and result types instead.
                return LifecycleEffectKt.f(
                    arg1 as LifecycleOwner,
                    arg3 as LifecycleStartStopEffectScope,
                    arg2 as Function1<LifecycleStartStopEffectScope, LifecycleStopOrDisposeEffectResult>,
                    changed, composer, flat)
            }

            15 -> {
                // Slots in order, flags passed through; arg3 is the content run for the back stack
                // entry.
                return NavBackStackEntryProviderKt.c(
                    arg1 as NavBackStackEntry,
                    arg2 as SaveableStateHolder,
                    arg3 as Function2<in Composer, in Int, Unit>,
                    changed, composer, flat)
            }

            16 -> {
                // Flags are rebuilt from changed alone and flat is dropped; the callbacks go arg3
                // then arg2, so whichever constructor stored them decides which lands in the
                // target's second parameter.
                val i: Int = updateChangedFlags(changed or 1)

                return DebugAccountManagerUi.UserInfoItem(
                    arg1 as UserInfo,
                    arg3 as Function0<Unit>,
                    arg2 as Function0<Unit>,
                    composer, i)
            }

            17 -> {
                val i: Int = updateChangedFlags(changed or 1)
                // Same flag handling and arg3-before-arg2 swap as kind 16, with a DebugActivity in
                // arg1.
                return DebugAccountManagerUi.AccountManagerScreen(
                    arg1 as DebugActivity,
                    arg3 as Function0<Unit>,
                    arg2 as Function0<Unit>,
                    composer, i)
            }

            18 -> {
                // Pass-through form: the string, ad format and view model in slot order with
                // changed and flat untouched.
                return MaxAdViewComposableViewModelKt.recomposeMaxAdView(
                    arg1 as String,
                    arg2 as MaxAdFormat,
                    arg3 as MaxAdViewComposableViewModel,
                    changed, composer, flat)
            }

            19 -> {
                // arg3's list goes before arg2's callback; List<*> leaves the element type
                // unchecked until the target reads the items.
                return ContentInfoBottomSheetKt.recomposeContentInfoList(arg1 as String,
                    arg3 as List<*>,
                    arg2 as Function1<String, Unit>,
                    changed, composer, flat)
            }

            20 -> {
                // arg1 is cast to Int? and may be null, while arg2 and arg3 must be non-null
                // strings or the cast throws.
                val i: Int = updateChangedFlags(changed or 1)
                return ComposeEmptyViewKt.ComposeEmptyView(
                    arg1 as Int?, arg2 as String, arg3 as String,
                    composer, i)
            }

            21 -> {
                val i: Int = updateChangedFlags(changed or 1)
                // Slots in order, with flags from changed only; arg3 must be a LazyGridState.
                return StampPanel.StampGrid(
                    arg1 as PanelGridData, arg2 as Function1<String, Unit>, arg3 as LazyGridState,
                    composer, i)
            }

            22 -> {
                val i: Int = updateChangedFlags(changed or 1)
                // arg3 must be a ComposableLambda instance, not merely any function of a
                // composable shape, or the cast fails.
                return ComposeBottomSheet.SheetLayout(arg1 as CoroutineScope,
                    arg2 as ModalBottomSheetState,
                    arg3 as ComposableLambda,
                    composer, i)
            }

            23 -> {
                // Pass-through form: painter and two strings in slot order, changed and flat
                // untouched.
                return SignUpComposePartsKt.recomposeSignUpPart(
                    arg1 as Painter,
                    arg2 as String,
                    arg3 as String,
                    changed, composer, flat)
            }

            24 -> {
                // Pass-through form: fragment manager, view model and dialog in slot order.
                return PurchaseCoinMainComposeViewKt.recomposePurchaseCoinMain(
                    arg1 as FragmentManager,
                    arg2 as SalesCoinViewModel,
                    arg3 as SignInRequestSheetDialog,
                    changed, composer, flat
                )
            }

            25 -> {
                val i: Int = updateChangedFlags(changed or 1)
                // arg1 is cast to a nullable list and forwarded as is; the modifier comes from
                // arg3 and the item callback from arg2.
                return ReadLaterFragmentKt.ReadLaterList(
                    arg1 as ArrayList<*>?,
                    arg3 as Modifier,
                    arg2 as Function1<*, Unit>,
                    composer, i
                )
            }

            26 -> {
                val i: Int = updateChangedFlags(changed or 1)
                // Map from arg1, Context from arg3, click callback from arg2, with flags from
                // changed only.
                return CheckHomeWatchingContent.ContinueWatchingList(
                    arg1 as HashMap<*, *>,
                    arg3 as Context,
                    arg2 as Function1<String, Unit>,
                    composer, i
                )
            }

            27 -> {
                val i: Int = updateChangedFlags(changed or 1)
                // Slots in straight order here, unlike kind 26: modifier, item, then the
                // no-argument callback.
                return CheckHomeWatchingContent.ContinueWatchingItem(
                    arg1 as Modifier, arg2 as ContinueItem, arg3 as Function0<Unit>,
                    composer, i
                )
            }

            28 -> {
                val i: Int = updateChangedFlags(changed or 1)

                // Theme item from arg1, setting from arg3 and selection callback from arg2.
                return HomeThemeViews.ThemeCard(arg1 as ThemeItem,
                    arg3 as ThemeSetting,
                    arg2 as Function1<ThemeItem, Unit>,
                    composer, i)
            }

            else -> {
                // Any kind outside 0 to 28 lands here, so an unknown kind is not rejected but
                // treated as theme-selection arguments, failing only when a slot's type does not
                // match.
                val i: Int = updateChangedFlags(changed or 1)
                return HomeThemeSelectionView.ThemeSelection(
                    arg1 as HomeThemeItem, arg2 as Function1<String, Unit>, arg3 as Function0<Unit>,
                    composer, i)
            }
        }
    }
}
