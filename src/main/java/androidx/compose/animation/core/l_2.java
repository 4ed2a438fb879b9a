/*
 * Packs many two-argument composable calls into one Function2 class, with the int kind choosing
 * which call invoke makes. Each instance captures two arguments and a changed mask at
 * construction. Later, invoke is handed a Composer and a boxed Integer, casts the captured objects
 * to the types the chosen target needs, and calls it. Cases 0 to 9, 13 to 15 and 18 hand both the
 * captured mask and the incoming integer to a helper and return its result; every other case
 * rewrites the captured mask itself and returns Unit.INSTANCE. The four-argument constructor
 * serves every kind, while the three-argument one is fixed to kind 7.
 */
package androidx.compose.animation.core;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import collections.ImmutableList2;

import io.drasavia.debug.DebugActivity;
import io.drasavia.debug.items.DebugAccountManagerUi;
import io.drasavia.debug.items.DebugItemLibraryManagerKt;
import io.drasavia.model.ComingSoonViewerModel;
import io.drasavia.model.DeviceListItem;
import io.drasavia.model.base.InAppNotification;
import io.drasavia.model.item.ElementItem;
import io.drasavia.model.item.MenuTabItem;
import io.drasavia.ui.chapter.comingsoon.compose.ComingViewerAppKt;
import io.drasavia.ui.comic.home.compose.ContentHomeScreenKt;
import io.drasavia.ui.community.timeline.SortType;
import io.drasavia.ui.community.timeline.TimelineScreenKt;
import io.drasavia.ui.component.InAppNotificationView;
import io.drasavia.ui.compose.ComposeWidgets;
import io.drasavia.ui.main.account.myaccount.sign.SimpleSignUpFragment;
import io.drasavia.ui.player.video.ComposeVideoPlayerKt;
import io.drasavia.ui.readlater.ReadLaterFragmentKt;
import io.drasavia.ui.readlater.ReadLaterItem;
import io.drasavia.ui.readlater.ReadLaterViewModel;
import io.drasavia.ui.screens.help.DeviceListViewKt;
import io.drasavia.ui.screens.help.DeviceListViewModel;
import io.drasavia.ui.screens.home.compose.HomeRecommendedCardKt;
import io.drasavia.ui.screens.home.compose.HomeMenuKt;
import io.drasavia.ui.screens.home.items.HomeBottomSNSViewKt;
import io.drasavia.ui.screens.home.items.HomeCommonViewKt;
import io.drasavia.ui.screens.home.items.HomeFloatingButtons;
import io.drasavia.ui.screens.home.items.HomeItemGenreViewKt;
import io.drasavia.ui.screens.home.HomeCardListKt;
import io.drasavia.ui.screens.home.model.HomeBannerState;
import io.drasavia.ui.screens.home.model.HomeSectionStateHolder;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds no mutable state: all four fields are final and set once in a constructor, so repeated
 * invoke calls on one instance reach the same target with the same captured arguments.
 */
public final class l_2 implements Function2 {
    // selects which composable body invoke runs
    public final int kind;
    /**
     * First captured argument, typed only by the cast in the chosen case; an object of the wrong
     * type is not caught here but fails with ClassCastException when invoke runs.
     */
    public final Object first;
    /**
     * Second captured argument, cast per case like first; kind 7 keeps the ComposableLambdaNImpl
     * here rather than in first.
     */
    public final Object second;
    /**
     * Changed mask captured at construction and reused on every invoke; it is never modified, so
     * each inline case recomputes its flags from this same value.
     */
    public final int changed;

    /**
     * Takes kind last, after the mask, so callers passing arguments positionally must not swap
     * changed and kind; any kind outside 0 to 28 is accepted and later routed to the default
     * branch.
     */
    public l_2(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * The first parameter must be a Composer and the second a non-null Integer; unboxing a null
     * second argument throws NullPointerException in every case, even in those that then ignore
     * its value.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $composer, Object $changed) {
        // Routes by kind with no range check, so a negative or too large kind quietly runs the
        // genre-item call in the default branch.
        switch (this.kind) {
            case 0:
                return Transition.b((Transition) this.first, this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 1:
                return CanvasKt.b((Modifier) this.first, (Function1) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 2:
                return ContextMenuScope.a((ContextMenuScope) this.first, (ContextMenuColors) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 3:
                // Cases 3, 4 and 5 all go to CompositionLocalKt but differ in what is captured: a
                // single ProvidedValue, an array of them, or a CompositionLocalContext, each
                // paired with a Function2 body.
                return CompositionLocalKt.a((ProvidedValue) this.first, (Function2) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 4:
                return CompositionLocalKt.c((ProvidedValue[]) this.first, (Function2) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 5:
                return CompositionLocalKt.b((CompositionLocalContext) this.first, (Function2) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 6:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.first, this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 7:
                // Unlike the other delegating cases, the mask is passed between the two captured
                // objects, with the ComposableLambdaNImpl last; this matches the field layout the
                // three-argument constructor sets up.
                return ComposableLambdaNImpl.a((Object[]) this.first, this.changed, (ComposableLambdaNImpl) this.second, (Composer) $composer, ((Integer) $changed).intValue());
            case 8:
                return DialogHostKt.e((List) this.first, (Collection) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 9:
                return NavBackStackEntryProviderKt.b((SaveableStateHolder) this.first, (Function2) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 10:
                ((Integer) $changed).intValue();
                // Sets bit 0 of the captured mask before updateChangedFlags rewrites it, so a
                // captured 6 goes in as 7 and a captured 7 stays 7; the result becomes the
                // callee's changed argument.
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Cases 10 and 11 both target DebugAccountManagerUi but cast second differently,
                // to a Function1 here and a Function0 in case 11, so a kind paired with the wrong
                // callback fails at the cast.
                DebugAccountManagerUi.AccountManagerContent((DebugActivity) this.first, (Function1) this.second, (Composer) $composer, $changed2);
                return Unit.INSTANCE;
            case 11:
                ((Integer) $changed).intValue();
                int $changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DebugAccountManagerUi.AccountManagerAction((DebugActivity) this.first, (Function0) this.second, (Composer) $composer, $changed3);
                return Unit.INSTANCE;
            case 12:
                ((Integer) $changed).intValue();
                int $changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DebugItemLibraryManagerKt.LibraryManagerContent((Activity) this.first, (Function1) this.second, (Composer) $composer, $changed4);
                return Unit.INSTANCE;
            case 13:
                // Cases 13 to 15 delegate the whole call, mask handling included, to helpers in
                // the feature packages and return whatever those helpers return.
                return ComingViewerAppKt.restartComingViewerApp((ComingSoonViewerModel) this.first, (FragmentManager) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 14:
                return ContentHomeScreenKt.restartContentSection((String) this.first, (ImmutableList2) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 15:
                return TimelineScreenKt.restartSortTypeSelector((SortType) this.first, (Function1) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 16:
                ((Integer) $changed).intValue();
                int $changed5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InAppNotificationView.InAppNotificationContent((InAppNotification) this.first, (Function0) this.second, (Composer) $composer, $changed5);
                return Unit.INSTANCE;
            case 17:
                ((Integer) $changed).intValue();
                int $changed6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeWidgets.lottieMoveTwiceView((Modifier) this.first, (Function0) this.second, (Composer) $composer, $changed6);
                return Unit.INSTANCE;
            case 18:
                return SimpleSignUpFragment.restartSignUpContent((SimpleSignUpFragment) this.first, (PaddingValues) this.second, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 19:
                ((Integer) $changed).intValue();
                int $changed7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeVideoPlayerKt.VideoThumbnail((Painter) this.first, (Function0) this.second, (Composer) $composer, $changed7);
                return Unit.INSTANCE;
            case 20:
                ((Integer) $changed).intValue();
                int $changed8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReadLaterFragmentKt.ReadLaterItemRow((ReadLaterItem) this.first, (Function0) this.second, (Composer) $composer, $changed8);
                return Unit.INSTANCE;
            case 21:
                ((Integer) $changed).intValue();
                int $changed9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReadLaterFragmentKt.ReadLaterContent((ReadLaterViewModel) this.first, (Function0) this.second, (Composer) $composer, $changed9);
                return Unit.INSTANCE;
            case 22:
                ((Integer) $changed).intValue();
                int $changed10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DeviceListViewKt.DeviceListRow((DeviceListItem) this.first, (DeviceListViewModel) this.second, (Composer) $composer, $changed10);
                return Unit.INSTANCE;
            case 23:
                ((Integer) $changed).intValue();
                int $changed11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeCardListKt.HomeBannerCard((HomeBannerState) this.first, (HomeSectionStateHolder) this.second, (Composer) $composer, $changed11);
                return Unit.INSTANCE;
            case 24:
                ((Integer) $changed).intValue();
                int $changed12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeMenuKt.HomeMenuTab((MenuTabItem) this.first, (Modifier) this.second, (Composer) $composer, $changed12);
                return Unit.INSTANCE;
            case 25:
                ((Integer) $changed).intValue();
                int $changed13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeRecommendedCardKt.RecommendedPagerIndicator((PagerState) this.first, (Modifier) this.second, (Composer) $composer, $changed13);
                return Unit.INSTANCE;
            case 26:
                ((Integer) $changed).intValue();
                int $changed14 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here second must be a ComposableLambda, a narrower type than the Function values
                // other cases accept, so a plain Function2 stored in second fails the cast.
                HomeCommonViewKt.HomeCommonList((ImmutableList2) this.first, (ComposableLambda) this.second, (Composer) $composer, $changed14);
                return Unit.INSTANCE;
            case 27:
                ((Integer) $changed).intValue();
                int $changed15 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Both captured objects are Function0 values; their order decides which one
                // FloatingButtons receives as its first callback.
                HomeFloatingButtons.FloatingButtons((Function0) this.first, (Function0) this.second, (Composer) $composer, $changed15);
                return Unit.INSTANCE;
            case 28:
                ((Integer) $changed).intValue();
                int $changed16 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeBottomSNSViewKt.BottomSnsView((Context) this.first, (List) this.second, (Composer) $composer, $changed16);
                return Unit.INSTANCE;
            // Catches kind 29 and every value without its own case, so a new kind needs its own
            // case above this branch to avoid falling into GenreItem.
            default:
                ((Integer) $changed).intValue();
                int $changed17 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeItemGenreViewKt.GenreItem((ElementItem) this.first, (Function1) this.second, (Composer) $composer, $changed17);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 7 and stores the arguments where case 7 expects them: the Object array in
     * first, the mask in changed and the ComposableLambdaNImpl in second.
     */
    public l_2(Object[] objArr, int i, ComposableLambdaNImpl composableLambdaNImpl) {
        this.kind = 7;
        this.first = objArr;
        this.changed = i;
        this.second = composableLambdaNImpl;
    }

}
