/*
 * Replays one of several composable calls, chosen by kind, using a single captured int, as a
 * function of a Composer and a changed value. Kinds 0 to 28 each have a branch, and any other
 * value runs the rental ticket row preview. In most branches the int is used as changed flags: its
 * lowest bit is set, it passes through updateChangedFlags, and the changed argument is ignored.
 * Kinds 13 and 14 forward the int and the changed argument to helpers and return their results.
 * Kind 27 draws a Spacer whose size in dp is the int.
 */
package app.compose.lambda2;

import app.ui.compose.ComposeSpacerHolder;

import app.ui.gift.GiftSnackbarHost2;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.drasavia.debug.items.NotificationTestSettingKt;
import io.drasavia.ui.chapter.contentviewer.compose.ViewerComposeViewsKt;
import io.drasavia.ui.comic.home.compose.ContentHomeScreenKt;
import io.drasavia.ui.comic.home.compose.ContentInfoAreaKt;
import io.drasavia.ui.comic.home.compose.ContentInfoBottomSheetKt;
import io.drasavia.ui.comic.home.compose.ContentPagerKtKt;
import io.drasavia.ui.comic.home.compose.FreeRentStatusInfoKt;
import io.drasavia.ui.comic.home.compose.NotificationContentKt;
import io.drasavia.ui.comic.home.compose.PromotionContentKt;
import io.drasavia.ui.comic.home.compose.ReadOptionAreaKt;
import io.drasavia.ui.comic.list.compose.ContentListScreenKt;
import io.drasavia.ui.community.comicListDetail.component.RecommendComicListsKt;
import io.drasavia.ui.community.common.AccountInfoKtKt;
import io.drasavia.ui.community.common.ComicPostItemKtKt;
import io.drasavia.ui.community.userpage.component.CustomScrollableTabRowKt;
import io.drasavia.ui.main.BottomNavigationBarKt;
import io.drasavia.ui.main.account.ComposableSingletonsComposeAccountViewKt;
import io.drasavia.ui.main.account.coinhistory.compose.CoinExpireContentPreviewKt;
import io.drasavia.ui.main.account.coinhistory.compose.CoinInfoKt;
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSortButtonKt;
import io.drasavia.ui.main.account.setting.viewer.compose.SelectionDisplayKt;
import io.drasavia.ui.screens.mylist.common.MyListViewItemKt;

import offerwall.OfferwallListViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeIntLambda implements Function2 {

    // Selects which composable call this lambda dispatches to
    public final int kind;
    /**
     * What this int means depends on kind. It is changed flags for the preview branches, an
     * ordinary argument for 13 and 14, and a size in dp for 27.
     */
    public final int value;

    /**
     * The value comes first and the kind second. Both are ints, so swapping them still compiles
     * but selects a different branch.
     */
    public ComposeIntLambda(int value, int kind){
        this.kind=kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                // Bit 0 is set before updateChangedFlags, so value 0 becomes 1 and value 4 becomes
                // 5. The same step repeats in every branch that returns Unit, except 27.
                CustomScrollableTabRowKt.UserPageTabRowPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ComposeSpacerHolder.Companion.VideoPlayerView((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ComposeSpacerHolder.Companion.LoopViewPager((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                CoinExpireContentPreviewKt.previewCoinExpireContent((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                CoinInfoKt.CoinInfoPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                CoinsSortButtonKt.CoinsSortButtonPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                SelectionDisplayKt.AutoSelectionDisplayPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                SelectionDisplayKt.FixedSelectionDisplayPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                GiftSnackbarHost2.GiftSnackbarView((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                MyListViewItemKt.CommonTextInputViewSingleLinePreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                MyListViewItemKt.CommonTextInputViewMultiLinePreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                OfferwallListViewKt.OfferwallListView((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                NotificationTestSettingKt.NotificationTestSetting((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            // value is an ordinary argument here, and the caller's changed value is passed on
            // unmodified rather than rebuilt from value.
            case 13: return ViewerComposeViewsKt.recomposeViewerComposeViews(value, (Composer) composer, (Integer) changed);
            case 14: return ContentHomeScreenKt.recomposeContentHomeScreen(value, (Composer) composer, (Integer) changed);
            case 15: {
                ContentInfoAreaKt.ContentInfoAreaPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                ContentInfoBottomSheetKt.ContentInfoBottomSheetPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                ContentPagerKtKt.ContentPagerPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                FreeRentStatusInfoKt.FreeRentStatusInfoPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                NotificationContentKt.NotificationContentPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                PromotionContentKt.PromotionContentPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                ReadOptionAreaKt.ReadOptionAreaPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                ContentListScreenKt.ContentListScreenPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                RecommendComicListsKt.RecommendComicListsPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                AccountInfoKtKt.AccountInfoPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                ComicPostItemKtKt.TimelinePostItemPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                io.drasavia.ui.community.timeline.ComposableSingletonsKt.TimelineScreenPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer2 = (Composer) composer;
                // In this branch, only the changed argument decides whether to skip. value only
                // sets the size.
                int intValue = (Integer) changed;
                // Spacer of `value` dp, skipped when the composer has nothing to redo
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The trace start and trace end are guarded by the same check, so they stay
                    // paired around the Spacer. The numeric key and the label are only handed to
                    // the tracer.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -590735271,
                                intValue,
                                -1,
                                "io.drasavia.ui.compose.<get-spacer>.<anonymous> (ComposeUtils.kt:114)"
                        );
                    }
                    // value is converted to float, so 8 gives an 8 dp size. The size is applied to
                    // the bare Modifier.Companion, so the Spacer gets no other modifiers, and it
                    // is called with changed flags 0.
                    SpacerKt.Spacer(
                            SpacerSize.sizeDp(
                                    Modifier.Companion,
                                    (float) this.value
                            ),
                            composer2,
                            0
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body does not run, this keeps the composer positioned past the
                    // group's content, so the composition recorded earlier stays in place.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                BottomNavigationBarKt.BottomNavigationBarPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            default: {
                // Reached by any kind outside 0 to 28, including negative values.
                ComposableSingletonsComposeAccountViewKt.rentalTicketRowPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
