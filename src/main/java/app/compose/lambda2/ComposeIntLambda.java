package app.compose.lambda2;

import spacing.ComposeSpacerHolder;

import app.ui.gift.GiftSnackbarHost2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import io.drasavia.debug.items.NotificationTestSettingKt;
import io.drasavia.ui.chapter.contentviewer.compose.ViewerComposeViewsKt;
import io.drasavia.ui.comic.home.compose.ContentHomeScreenKt;
import io.drasavia.ui.comic.home.compose.ContentInfoAreaKt;
import io.drasavia.ui.comic.home.compose.ContentInfoBottomSheetKt;
import io.drasavia.ui.comic.home.compose.ContentPagerKt;
import io.drasavia.ui.comic.home.compose.FreeRentStatusInfoKt;
import io.drasavia.ui.comic.home.compose.NotificationContentKt;
import io.drasavia.ui.comic.home.compose.PromotionContentKt;
import io.drasavia.ui.comic.home.compose.ReadOptionAreaKt;
import io.drasavia.ui.comic.list.compose.ContentListScreenKt;
import io.drasavia.ui.community.comicListDetail.component.RecommendComicListsKt;
import io.drasavia.ui.community.common.AccountInfoKt;
import io.drasavia.ui.community.common.ComicPostItemKt;
import io.drasavia.ui.community.timeline.TimelineScreenKt;
import io.drasavia.ui.community.userpage.component.CustomScrollableTabRowKt;
import io.drasavia.ui.main.BottomNavigationBarKt;
import io.drasavia.ui.main.account.ComposeAccountViewKt;
import io.drasavia.ui.main.account.coinhistory.compose.CoinExpireContentKt;
import io.drasavia.ui.main.account.coinhistory.compose.CoinInfoKt;
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSortButtonKt;
import io.drasavia.ui.main.account.setting.viewer.compose.SelectionDisplayKt;
import io.drasavia.ui.screens.mylist.common.MyListViewItemKt;

import offerwall.OfferwallListViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Single Function2 class standing in for many zero-argument composable restart lambdas; one
 * instance per call site, told apart by kind, with the captured int in value.
 */
public final class ComposeIntLambda implements Function2 {

    // Selects which composable call this lambda dispatches to
    public final int kind;
    /**
     * Captured int passed on unchanged to the target; in kinds 1, 2, 8, 11 and 12 it is the
     * caller's changed flags, in kind 27 it is the spacer size in dp.
     */
    public final int value;

    /**
     * Argument order is value first, then kind, the reverse of the field order; swapping them at a
     * call site silently selects another composable.
     */
    public ComposeIntLambda(int value, int kind){
        this.kind=kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any kind outside 0 to 28, negative ones included, falls through to the default branch
        // instead of failing.
        switch (kind) {
            case 0: return CustomScrollableTabRowKt.recomposeCustomScrollableTabRow(value, (Composer) composer, (Integer) changed);
            case 1: {
                // OR-ing in 1 sets the force-recompose bit so the restarted call does not skip
                // itself; updateChangedFlags then adjusts the stored flags for reuse. The changed
                // argument is ignored here.
                ComposeSpacerHolder.spacer((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ComposeSpacerHolder.spacerContent((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 3: return CoinExpireContentKt.recomposeCoinExpireContent(value, (Composer) composer, (Integer) changed);
            case 4: return CoinInfoKt.recomposeCoinInfo(value, (Composer) composer, (Integer) changed);
            case 5: return CoinsSortButtonKt.recomposeCoinsSortButtonPreview(value, (Composer) composer, (Integer) changed);
            case 6: return SelectionDisplayKt.recomposeSelectionDisplay(value, (Composer) composer, (Integer) changed);
            case 7: return SelectionDisplayKt.recomposeSelectionDisplayPreview(value, (Composer) composer, (Integer) changed);
            // Same restart pattern as kinds 1 and 2: flags come from the captured value, not from
            // the runtime argument.
            case 8: {
                GiftSnackbarHost2.GiftSnackbarView((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 9: return MyListViewItemKt.recomposeMyListViewItem(value, (Composer) composer, (Integer) changed);
            case 10: return MyListViewItemKt.recomposeMyListViewItemPreview(value, (Composer) composer, (Integer) changed);
            case 11: {
                OfferwallListViewKt.OfferwallListView((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                NotificationTestSettingKt.NotificationTestSetting((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 13: return ViewerComposeViewsKt.recomposeViewerComposeViews(value, (Composer) composer, (Integer) changed);
            case 14: return ContentHomeScreenKt.recomposeContentHomeScreen(value, (Composer) composer, (Integer) changed);
            case 15: return ContentInfoAreaKt.contentInfoAreaPreviewRecompose(value, (Composer) composer, (Integer) changed);
            case 16: return ContentInfoBottomSheetKt.recomposeContentInfoBottomSheet(value, (Composer) composer, (Integer) changed);
            case 17: return ContentPagerKt.recomposeContentPager(value, (Composer) composer, (Integer) changed);
            case 18: return FreeRentStatusInfoKt.invokeFreeRentStatusInfoPreview(value, (Composer) composer, (Integer) changed);
            case 19: return NotificationContentKt.updateNotificationContentPreview(value, (Composer) composer, (Integer) changed);
            case 20: return PromotionContentKt.promotionPreviewUpdate(value, (Composer) composer, (Integer) changed);
            case 21: return ReadOptionAreaKt.ReadOptionAreaPreviewWithUpdatedFlags(value, (Composer) composer, (Integer) changed);
            case 22: return ContentListScreenKt.invokePreview(value, (Composer) composer, (Integer) changed);
            case 23: return RecommendComicListsKt.callRecommendComicListsPreview(value, (Composer) composer, (Integer) changed);
            case 24: return AccountInfoKt.recomposeAccountInfo(value, (Composer) composer, (Integer) changed);
            case 25: return ComicPostItemKt.recomposeComicPostItem(value, (Composer) composer, (Integer) changed);
            case 26: return TimelineScreenKt.recomposeTimelineScreen(value, (Composer) composer, (Integer) changed);
            // Spacer content lambda inlined here rather than delegated to a Kt helper.
            case 27: {
                Composer composer2 = (Composer) composer;
                // Unboxing throws NullPointerException if changed is null.
                int intValue = (Integer) changed;
                // Spacer of `value` dp, skipped when the composer has nothing to redo
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -590735271,
                                intValue,
                                -1,
                                "io.drasavia.ui.compose.<get-spacer>.<anonymous> (ComposeUtils.kt:114)"
                        );
                    }
                    // A negative value gives a negative Dp size; the size modifier receives it
                    // unchanged.
                    SpacerKt.Spacer(
                            SizeKt.size_3ABfNKs(
                                    Modifier.Companion,
                                    Dp.constructor_impl(this.value)
                            ),
                            composer2,
                            0
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping must still close the group so the composer's slot table stays
                    // balanced with the earlier composition.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: return BottomNavigationBarKt.invokeBottomNavigationBarPreview(value, (Composer) composer, (Integer) changed);
            // Default is reached by kind 29 and by every unexpected kind, so adding a case means
            // giving it a number below the default's.
            default: return ComposeAccountViewKt.recomposePreviewRentalTicketRow(value, (Composer) composer, (Integer) changed);
        }
    }
}
