/*
 * A stored target plus an int changed value become a two-argument function that takes a Composer
 * and boxed Integer flags. invoke forwards the call to one of 26 destinations picked by selector:
 * values 0 to 24 each have a fixed destination, and any other value, negative included, falls to
 * the default branch. Each branch casts target to the type its destination expects, so target and
 * selector must be chosen together at construction. A mismatch surfaces only as a
 * ClassCastException when invoke runs. Branches follow one of two calling shapes, described at
 * their first occurrence.
 */
package androidx.compose.animation.core;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material.S;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;
import androidx.paging.LoadState;
import androidx.paging.compose.LazyPagingItems;

import com.applovin.mediation.ads.MaxAdView;

import io.drasavia.library.extensions.ExtensionKt;
import io.drasavia.model.GiftItem;
import io.drasavia.model.NoticeListModel;
import io.drasavia.model.item.BadgeItem;
import io.drasavia.model.item.InventoryItem;
import io.drasavia.model.item.PopupsBannerItem;
import io.drasavia.ui.chapter.contentviewer.compose.MaxAdViewComposableViewModelKt;
import io.drasavia.ui.chapter.contentviewer.compose.ViewerComposeViewsKt;
import io.drasavia.ui.comic.home.compose.ContentPagerKt;
import io.drasavia.ui.community.timeline.TimelineScreenKt;
import io.drasavia.ui.main.account.coinhistory.CoinHistoryTabRowKt;
import io.drasavia.ui.main.account.puchasecoin.compose.PurchaseCoinMainComposeViewKt;
import io.drasavia.ui.main.account.setting.notice.NoticeListScreenKt;
import io.drasavia.ui.main.inbox.GiftHistoryFragmentKt;
import io.drasavia.ui.main.onboarding.compose.OnBoardingScreenKt;
import io.drasavia.ui.screens.help.DeviceListViewModel;
import io.drasavia.ui.screens.home.compose.HomeContentGridSectionKt;
import io.drasavia.ui.screens.home.compose.HomeMenuKt;
import io.drasavia.ui.screens.home.model.HomeStateHolder;
import io.drasavia.ui.screens.home.model.HomeFeedItem;
import io.drasavia.ui.screens.mylist.share.MyListShareButtonUi;
import io.drasavia.ui.screens.mylist.share.MyListShareViewKt;
import io.drasavia.ui.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KProperty;

/**
 * All three fields are final and invoke never changes them, so one instance can be invoked any
 * number of times with the same routing.
 */
public final class ComposeCallDispatcher implements Function2 {
    /**
     * Values 0 to 24 have their own case, and every other value goes to the SearchActivity branch.
     */
    public final int selector;
    /**
     * The runtime type required of target depends on selector, and it is checked only by the cast
     * inside the chosen branch.
     */
    public final Object target;
    /**
     * changed is forwarded unchanged in pass-through branches, and with bit 0 forced on in the
     * Unit-returning branches.
     */
    public final int changed;

    /**
     * selector comes last here although it is the first field. Because changed and selector are
     * both int, swapping them would still compile but would route wrongly.
     */
    public ComposeCallDispatcher(Object target, int changed, int selector) {
        this.selector = selector;
        this.target = target;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        int selector = this.selector;
        Object target = this.target;
        int changed = this.changed;
        switch (selector) {
            case 0:
                InfiniteTransition infiniteTransition = (InfiniteTransition) target;
                // Pass-through shape: the destination receives (target, changed, composer, flags)
                // and its return value goes straight back to the caller.
                return InfiniteTransition.a(infiniteTransition, changed, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                Modifier modifier = (Modifier) target;
                return BoxKt.a(modifier, changed, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                Function3 function3 = (Function3) target;
                return LazySaveableStateHolderKt.b(function3, changed, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) target;
                return CoreTextFieldKt.d(textFieldSelectionManager, changed, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                TextLinkScope textLinkScope = (TextLinkScope) target;
                return TextLinkScope.l(textLinkScope, changed, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                DialogNavigator dialogNavigator = (DialogNavigator) target;
                return DialogHostKt.b(dialogNavigator, changed, (Composer) composer, ((Integer) flags).intValue());
            // Unit shape, shared by cases 6, 17 to 21, 23, 24 and the default. flags is unboxed
            // and dropped, changed gets bit 0 set before updateChangedFlags, and Unit.INSTANCE is
            // returned. For example, changed 8 becomes 9, while 9 stays 9.
            case 6:
                ((Integer) flags).intValue();
                io.drasavia.debug.DebugItemServerStateKt.createServerState((Context) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 7:
                // Any reference-typed array passes this cast, since a String[] is an Object[], but
                // a primitive array such as int[] fails it.
                Object[] array = (Object[]) target;
                return ExtensionKt.ArrayContent(array, changed, (Composer) composer, ((Integer) flags).intValue());
            case 8:
                MaxAdView maxAdView = (MaxAdView) target;
                return MaxAdViewComposableViewModelKt.MaxAdViewContent(maxAdView, changed, (Composer) composer, ((Integer) flags).intValue());
            case 9:
                PopupsBannerItem popupsBannerItem = (PopupsBannerItem) target;
                return ViewerComposeViewsKt.PopupsBannerContent(popupsBannerItem, changed, (Composer) composer, ((Integer) flags).intValue());
            case 10:
                PagerState pagerState = (PagerState) target;
                return ContentPagerKt.PagerContent(pagerState, changed, (Composer) composer, ((Integer) flags).intValue());
            case 11:
                LoadState loadState = (LoadState) target;
                return TimelineScreenKt.LoadStateContent(loadState, changed, (Composer) composer, ((Integer) flags).intValue());
            case 12:
                LazyPagingItems lazyPagingItems = (LazyPagingItems) target;
                return CoinHistoryTabRowKt.CoinHistoryListContent(lazyPagingItems, changed, (Composer) composer, ((Integer) flags).intValue());
            case 13:
                InventoryItem inventoryItem = (InventoryItem) target;
                return PurchaseCoinMainComposeViewKt.InventoryItemContent(inventoryItem, changed, (Composer) composer, ((Integer) flags).intValue());
            case 14:
                NoticeListModel noticeListModel = (NoticeListModel) target;
                return NoticeListScreenKt.NoticeListContent(noticeListModel, changed, (Composer) composer, ((Integer) flags).intValue());
            case 15:
                GiftItem giftItem = (GiftItem) target;
                return GiftHistoryFragmentKt.GiftItemContent(giftItem, changed, (Composer) composer, ((Integer) flags).intValue());
            case 16:
                // target must implement Function0, so a lambda taking arguments fails the cast
                // here.
                Function0 function0 = (Function0) target;
                return OnBoardingScreenKt.OnBoardingContent(function0, changed, (Composer) composer, ((Integer) flags).intValue());
            case 17:
                ((Integer) flags).intValue();
                io.drasavia.ui.player.video.VideoPlayerViewKt.VideoPlayerContent((io.drasavia.ui.player.video.VideoPlayerState) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 18:
                ((Integer) flags).intValue();
                // The cast requires a ComposableLambda itself, so an ordinary Kotlin lambda stored
                // as target fails.
                io.drasavia.ui.player.video.VideoPlayerViewKt.VideoPlayerContainer((ComposableLambda) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) flags).intValue();
                io.drasavia.ui.screens.help.DeviceListScreenKt.DeviceListScreen((DeviceListViewModel) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) flags).intValue();
                HomeContentGridSectionKt.refreshButton((S) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 21:
                ((Integer) flags).intValue();
                HomeMenuKt.MenuBadge((BadgeItem) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 22:
                // Case 22 returns to the pass-through shape between the Unit cases 21 and 23, so
                // its result is whatever MyListShareButtonContent returns, not Unit.
                MyListShareButtonUi myListShareButtonUi = (MyListShareButtonUi) target;
                return MyListShareViewKt.MyListShareButtonContent(myListShareButtonUi, changed, (Composer) composer, ((Integer) flags).intValue());
            case 23:
                ((Integer) flags).intValue();
                io.drasavia.ui.screens.popup.mission.DailyBonusViewKt.dailyBonusView((HomeFeedItem) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) flags).intValue();
                io.drasavia.ui.screens.popup.mission.DailyMissionViewKt.DailyMissionView((HomeStateHolder) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // The default branch catches every selector outside 0 to 24. It is the only branch
            // that calls an instance method, SearchScreen on the SearchActivity target; every
            // other branch calls a static function.
            default:
                ((Integer) flags).intValue();
                KProperty[] delegatedProperties = SearchActivity.delegatedProperties;
                ((SearchActivity) target).SearchScreen((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
