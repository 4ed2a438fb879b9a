/*
 * Routes one two-argument function object to one of twenty-five numbered branches or a fallback,
 * chosen by mId, so one class can act as many different callbacks. A caller builds it with a
 * target and an mId, and each invoke casts the target and both arguments to the types that branch
 * expects before handing them on. Most branches forward to an existing function, while branches 8,
 * 11, 22 and 23 run a composable body inline, gated by Composer.shouldExecute and wrapped in
 * optional trace events. The object keeps no mutable state of its own beyond its two fields.
 */
package app.ui.bridge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import app.callbacks.DeferredAction
import app.conversions.ListConversions
import app.theme.DrasaviaThemeLocals
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import io.drasavia.debug.items.UserInfo
import io.drasavia.model.ProfileData
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuBottomBar
import io.drasavia.ui.chapter.contentviewer.view.AuthorCommentView
import io.drasavia.ui.comic.list.ContentListFragment
import io.drasavia.ui.community.timeline.SortType
import io.drasavia.ui.community.timeline.component.ActionDropDownMenuKt
import io.drasavia.ui.community.userpage.component.CustomScrollableTabRowKt
import io.drasavia.ui.community.userpage.component.UserPageTab
import io.drasavia.ui.component.BouncePopupDialog
import io.drasavia.ui.component.InAppNotificationView
import io.drasavia.ui.main.account.ComposeAccountViewKt
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSortButtonKt
import io.drasavia.ui.main.account.myaccount.BaseMyAccountActivity
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.setting.SettingsFragment
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingFragment
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment
import io.drasavia.ui.main.library.LibraryGridFragment
import io.drasavia.ui.main.library.LibraryListFragment
import io.drasavia.ui.main.onboarding.OnboardingActivity
import io.drasavia.ui.screens.home.compose.HomeTopBanner
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.compose.spaceConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt

/**
 * Two-argument callback shared by several call sites; [mId] selects which
 * handler receives [target] together with the two arguments.
 */
class DelegatingFunction2(@JvmField val target: Any, @JvmField val mId: Int) : (Any?, Any?) -> Any? {
    /**
     * The result is whatever the chosen handler returns, and Unit for the four inline composable
     * branches. Every cast is unchecked until it runs, so pairing an mId with the wrong target or
     * argument types throws at the cast instead of reaching the handler.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // mId is fixed at construction, so a given instance always takes the same branch on every
        // call.
        return when (mId) {
            0 -> {
                AuthorCommentView.handleTouch(
                    target as AuthorCommentView,
                    (p1 as View),
                    (p2 as MotionEvent)
                )
            }
            1 -> {
                // Only p2 may be null here, because it is cast to a nullable Throwable, while p1
                // is passed through without any cast.
                FutureKt.c(
                    target as CompletableDeferred<*>,
                    p1,
                    (p2 as Throwable?)
                )
            }
            2 -> {
                // Branches of this shape receive a Composer and an Int flag word and pass both
                // unchanged, so the handler itself decides whether to skip.
                ActionDropDownMenuKt.dropDownItemContent(
                    target as SortType,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            3 -> {
                CustomScrollableTabRowKt.renderTab(
                    target as UserPageTab,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            4 -> {
                CoinsSortButtonKt.buttonContent(
                    target as CoinSortType,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            5 -> {
                SnapshotStateObserver.a(
                    target as SnapshotStateObserver,
                    (p1 as Set<*>),
                    (p2 as Snapshot)
                )
            }
            6 -> {
                AndroidParagraph.a(
                    target as TextInclusionStrategy,
                    (p1 as RectF),
                    (p2 as RectF)
                )
            }
            7 -> {
                SavedStateHandleSaverKt.f(
                    target as Saver<*, *>,
                    (p1 as SaverScope),
                    (p2 as MutableState<*>)
                )
            }
            8 -> {
                // The body runs when shouldExecute allows it, given whether the low two bits of p2
                // differ from 2 and given bit 0 of p2. For example, p2 = 2 gives false and 0,
                // which lets the composer skip, while p2 = 1 gives true and 1.
                if ((p1 as Composer).shouldExecute((p2 as Int) and 0x3 != 0x2, p2 and 0x1)) {
                    run {
                        // Trace events are emitted only while tracing is active, and each start is
                        // matched by the end below so that the trace nesting stays balanced.
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -530115687,
                                p2,
                                -0x1,
                                "io.drasavia.debug.items.ConfirmDialog.<anonymous> (DebugItemAccountManager.kt:457)"
                            )
                        }
                        // Shows the userId of the UserInfo target as text.
                        Text(
                            text = (target as UserInfo).userId,
                            composer = p1,
                            changed = 0,
                            changed1 = 0,
                            mask0 = 131070
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                } else {
                    // When the body is skipped, the composer must still move past this group so
                    // that its slot positions stay aligned with the previous composition.
                    p1.skipToGroupEnd()
                }
                // Returned explicitly because the if/else above produces no useful value for the
                // caller.
                Unit
            }
            9 -> {
                ComicViewMenuBottomBar.composeFloatingMessage(
                    target as ComicViewMenuBottomBar,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            10 -> {
                ContentListFragment.composeContentList(
                    target as ContentListFragment,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            11 -> {
                // Uses the same skip gate as branch 8, with the same reading of the bits of p2.
                if ((p1 as Composer).shouldExecute((p2 as Int) and 0x3 != 0x2, p2 and 0x1)) {
                    run {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                979886267,
                                p2,
                                -0x1,
                                "io.drasavia.ui.component.InAppNotificationDialog.onCreate.<anonymous>.<anonymous> (InAppNotificationDialog.kt:66)"
                            )
                        }
                        val dialog = target as BouncePopupDialog
                        val notification = dialog.notification
                        // changedInstance reports whether the dialog differs from the instance
                        // recorded at this position, and it also records the new instance for the
                        // next pass.
                        val changedInstance = p1.changedInstance(dialog)
                        var onClose = p1.rememberedValue()
                        // rememberedValue yields Composer.Empty on the first composition, so a new
                        // DeferredAction is built and stored in two cases: the first time, and
                        // whenever the dialog instance changes. On every other recomposition the
                        // stored one is reused.
                        if (changedInstance || onClose === Composer.Empty) {
                            onClose = DeferredAction(dialog, 28)
                            p1.updateRememberedValue(onClose)
                        }
                        // The remembered value is cast to a no-argument function, which relies on
                        // it having been created as a DeferredAction above.
                        InAppNotificationView.render(
                            notification = notification,
                            onClose = onClose as () -> Unit,
                            composer = p1,
                            changed = 0
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                } else {
                    // The same skip path as branch 8 keeps the group structure consistent when
                    // nothing needs recomposing.
                    p1.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                ComposeAccountViewKt.rentalTicketRowContent(
                    target as ProfileData,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            13 -> {
                // The second argument is cast to a nullable Int, so a null p2 is accepted here,
                // while p1 must be a non-null Int.
                BaseMyAccountActivity.onAddImageSelected(
                    target as BaseMyAccountActivity,
                    (p1 as Int),
                    (p2 as Int?)
                )
            }
            14 -> {
                SignInFragment.createTopAppBar(
                    target as SignInFragment,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            15 -> {
                // Uses the same Int and nullable Int argument shape as branch 13.
                SettingsFragment.onSettingSelected(
                    target as SettingsFragment,
                    (p1 as Int),
                    (p2 as Int?)
                )
            }
            16 -> {
                ImageQualitySettingFragment.renderContent(
                    target as ImageQualitySettingFragment,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            17 -> {
                ViewerSettingFragment.renderContent(
                    target as ViewerSettingFragment,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            18 -> {
                // Another Int and nullable Int handler, so p2 may be null here too.
                LibraryGridFragment.onCategorySelected(
                    target as LibraryGridFragment,
                    (p1 as Int),
                    (p2 as Int?)
                )
            }
            19 -> {
                // Targets LibraryListFragment, as branch 20 does, but takes Int arguments instead
                // of a Composer.
                LibraryListFragment.onFilterSelected(
                    target as LibraryListFragment,
                    (p1 as Int),
                    (p2 as Int?)
                )
            }
            20 -> {
                // Here the target is a SectionItem, not the fragment, even though the handler
                // lives on LibraryListFragment.
                LibraryListFragment.renderSectionContent(
                    target as SectionItem,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            21 -> {
                OnboardingActivity.renderOnboardingRoot(
                    target as OnboardingActivity,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            22 -> {
                // Same gate as branch 8, where a false result from shouldExecute falls through to
                // skipToGroupEnd.
                if ((p1 as Composer).shouldExecute((p2 as Int) and 0x3 != 0x2, p2 and 0x1)) {
                    run {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -935263555,
                                p2,
                                -0x1,
                                "io.drasavia.ui.player.video.IconPlayerButton.<anonymous>.<anonymous> (ComposeVideoPlayer.kt:751)"
                            )
                        }
                        // Draws the target painter with no content description, so accessibility
                        // services get no label for this image.
                        Image(
                            painter = target as Painter,
                            contentDescription = null,
                            composer = p1,
                            changed = 48,
                            mask0 = 124
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                // Same gate as the other inline branches, with two trace sections nested inside
                // when tracing is active.
                if ((p1 as Composer).shouldExecute((p2 as Int) and 0x3 != 0x2, p2 and 0x1)) {
                    run {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1837722073,
                                p2,
                                -0x1,
                                "io.drasavia.ui.screens.home.HomeComposeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeComposeScreen.kt:264)"
                            )
                        }
                        // The ObservableArrayList is converted into a persistent list each time
                        // this body runs, so the banner receives a list value instead of the
                        // mutable source.
                        val items = ListConversions.toPersistentList(target as ObservableArrayList<*>)
                        // This inner trace section wraps only the colour lookup and is closed
                        // before the banner call, so it nests inside the outer section.
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -684911760,
                                6,
                                -0x1,
                                "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-colors> (DrasaviaTheme.kt:419)"
                            )
                        }
                        // Reads the theme colours from the composition local, which ties this body
                        // to whatever DrasaviaThemeLocals.localColors provides at this point in
                        // the tree.
                        val colors = p1.consume(DrasaviaThemeLocals.localColors)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        // The banner background comes from the theme colours, and its vertical
                        // padding comes from spaceConfig given 8.dp and 10.dp.
                        HomeTopBanner(
                            items = items,
                            modifier = Modifier
                                .background(colors.bannerBackground)
                                .padding(
                                    vertical = spaceConfig(8.dp, 10.dp, composer = p1, changed = 54)
                                ),
                            composer = p1,
                            changed = 0
                        )
                        // Closes the outer trace section opened at the start of this branch.
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                } else {
                    p1.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                // Forwards the fragment, the Composer and the flag word unchanged, like the other
                // Composer-taking branches.
                WebViewFragment.showContainer(
                    target as WebViewFragment,
                    (p1 as Composer),
                    (p2 as Int)
                )
            }
            else -> {
                // Every mId outside 0 to 24, negative values included, ends up here, so an
                // unexpected id fails at these casts unless the target really is a SafeCollector.
                SafeCollector_commonKt.a(
                    target as SafeCollector<*>,
                    (p1 as Int),
                    (p2 as CoroutineContext.Element)
                )
            }
        }
    }
}
