/*
 * Holds the arguments of one composable call so the call can be replayed later as a function of a
 * Composer and a changed value. A constructor stores up to three object arguments and two ints,
 * and kind picks the branch of invoke that runs. Kinds 0 to 26 each have their own branch, and any
 * other value falls to the dialog branch. Each branch casts target, extra and callback to the
 * types its callee expects, then forwards them with intArg, changedFlags and the two invoke
 * arguments. The fields are final, so an instance always replays the same call with the same
 * captured values.
 */
package app.compose.lambda2;

import collections.ImmutableList2;

import app.compose.activity.ComicListItem;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ShaderBrush;
import androidx.compose.ui.viewinterop.AndroidViewBindingKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import coil3.n;

import io.drasavia.model.ComingSoonViewerModel;
import io.drasavia.model.TimeLinePost;
import io.drasavia.model.item.BannerItem;
import io.drasavia.ui.chapter.comingsoon.compose.ComingViewerAppKt;
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragmentKt;
import io.drasavia.ui.community.comicListDetail.component.RecommendComicListsKt;
import io.drasavia.ui.community.userpage.component.CustomScrollableTabRowKt;
import io.drasavia.ui.community.userpage.component.UserPageTab;
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType;
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSortButtonKt;
import io.drasavia.ui.screens.home.compose.HomeContentGridSectionKt;
import io.drasavia.ui.screens.mylist.comment.MyListCommentScreenKt;
import io.drasavia.ui.webview.WebViewFragment;
import io.drasavia.utils.compose.ExtensionDrasaviaComposeKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeCapturedLambda implements Function2 {

    // Selects which composable call this lambda dispatches to
    public final int kind;
    /**
     * First object argument. Its runtime type depends on kind, for example a UserPageTab for kind
     * 0 or a NavHostController for kind 19. invoke casts it without checking, so a wrong type
     * shows up as a ClassCastException only when the lambda runs.
     */
    public final Object target;
    /**
     * Usually a function argument (Function0 to Function3), but some kinds store a plain value
     * here: TimePickerColors for 15, NavGraph for 19, ShaderBrush for 20, FragmentManager for 21
     * and a String for 25.
     */
    public final Object callback;
    /**
     * Mostly the Modifier for the call. The exceptions are a LazyLayoutPinnedItemList for 5, a
     * PopupPositionProvider for 10, a Function0 for 16 and 22, a LifecycleOwner for 18,
     * DialogProperties for the default branch, and an untyped object for 4.
     */
    public final Object extra;
    /**
     * Forwarded unchanged to the callee. Its position varies: in most branches it follows the
     * three objects, but kinds 5, 11 and 24 pass it second.
     */
    public final int intArg;
    /**
     * Captured changed flags. Every branch except 24 hands them to its callee unchanged. Kind 24
     * sets the lowest bit and passes the result through updateChangedFlags itself.
     */
    public final int changedFlags;

    /**
     * The three general constructors take kind explicitly and differ only in argument order. In
     * each of them t1 becomes target and t2 becomes extra. The caller must supply objects whose
     * types match the casts in that kind's branch of invoke.
     */
    public ComposeCapturedLambda(int i1, int changedFlags, int kind,
                                 Object t1, Object callback, Object t2,
                                 boolean flag) {
        this.kind = kind;
        this.target = t1;
        this.callback = callback;
        this.extra = t2;
        this.intArg = i1;
        this.changedFlags = changedFlags;
    }

    public ComposeCapturedLambda(int i1, Object t1,
                                 int changedFlags, Object t2,
                                 int kind, Object callback) {
        this.kind = kind;
        this.target = t1;
        this.extra = t2;
        this.callback = callback;
        this.intArg = i1;
        this.changedFlags = changedFlags;
    }

    /**
     * The only general overload that types callback, as a kotlin Function. Kinds whose callback is
     * a plain value, such as 19 (NavGraph) or 25 (String), cannot be built through it.
     */
    public ComposeCapturedLambda(Object t1,
                                 int i1, Object t2,
                                 Function callback,
                                 int changedFlags,
                                 int kind) {
        this.kind = kind;
        this.target = t1;
        this.intArg = i1;
        this.extra = t2;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }
    /**
     * Fixes kind 2. The modifier goes into extra and the colors into target, which matches branch
     * 2, where extra is passed first and then target.
     */
    public ComposeCapturedLambda(
            Modifier modifier,
            ContextMenuColors colors,
            Function1 content,
            int i,
            int changedFlags) {
        this.kind = 2;
        this.extra = modifier;
        this.target = colors;
        this.callback = content;
        this.intArg = i;
        this.changedFlags = changedFlags;
    }
    /**
     * Fixes kind 11. The int is stored in intArg, which branch 11 forwards as the second argument,
     * between the modifier and the date callback.
     */
    public ComposeCapturedLambda(
            Modifier modifier,
            int i,
            Function1 onDateChange,
            DatePickerColors colors,
            int changedFlags) {
        this.kind = 11;
        this.extra = modifier;
        this.intArg = i;
        this.callback = onDateChange;
        this.target = colors;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 6. The text lambda is stored in target and the click callback in callback, and
     * branch 6 passes them in the order modifier, onClick, text.
     */
    public ComposeCapturedLambda(Modifier modifier,
                                 Function1 onClick,
                                 Function2 text,
                                 int i, int changedFlags) {
        this.kind = 6;
        this.extra = modifier;
        this.callback = onClick;
        this.target = text;
        this.intArg = i;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 4. The index object goes into extra, the int named key into intArg and
     * contentType into callback. Branch 4 forwards them in that order after the provider.
     */
    public ComposeCapturedLambda(LazyLayoutItemProvider itemProvider,
                                 Object index,
                                 int key,
                                 Object contentType,
                                 int changed) {
        this.kind = 4;
        this.target = itemProvider;
        this.extra = index;
        this.intArg = key;
        this.callback = contentType;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The slot order is not uniform across branches. For example, kind 19 passes target, then
        // callback as the NavGraph, then extra as the Modifier. Check the branch before storing
        // values for a kind.
        switch (kind) {
            case 0: {
                return CustomScrollableTabRowKt.recomposeTabItem((UserPageTab) target, (Modifier) extra, (Function1) callback, intArg, changedFlags, (Composer) composer, (Integer)changed);
            }
            case 1: {
                return CoinsSortButtonKt.recomposeCoinsSortButton((CoinSortType) target, (Modifier) extra, (Function0) callback, intArg, changedFlags, (Composer) composer, (Integer)changed);
            }
            case 2: {
                return ContextMenuUi_androidKt.c((Modifier) extra, (ContextMenuColors)target, (Function1) callback, intArg, changedFlags, (Composer) composer, (Integer)changed);
            }
            case 3: {
                return ContextMenuUi_androidKt.b((ContextMenuColors) target, (Modifier) extra, (Function3) callback, intArg, changedFlags, (Composer) composer, (Integer)changed);
            }
            case 4: {
                // extra and callback are passed without casts here, so this branch accepts any
                // object types in those slots.
                return LazyLayoutItemContentFactoryKt.a(
                        (LazyLayoutItemProvider) target,
                        extra,
                        intArg,
                        callback,
                        changedFlags,
                        (Composer) composer,
                        (Integer)changed
                );
            }
            case 5:
                // target is forwarded untyped, and intArg comes second, ahead of the pinned-item
                // list held in extra.
                return LazyLayoutPinnableItemKt.b(target, intArg, (LazyLayoutPinnedItemList) extra, (Function2) callback, changedFlags, (Composer)composer, (Integer)changed);
            case 6:
                return AndroidTextContextMenuToolbarProvider_androidKt.c(
                        (Modifier) extra,
                        (Function1) callback,
                        (Function2) target,
                        intArg,
                        changedFlags,
                        (Composer)composer,
                        (Integer)changed
                );
            case 7: {
                return ListItemKt.c((List)target,(Modifier)extra,(Function2) callback,intArg,changedFlags,(Composer)composer,(Integer)changed);
            }
            case 8: {
                return SnackbarHostKt.c((SnackbarData)target, (Modifier) extra, (Function3) callback, intArg, changedFlags, (Composer) composer, (Integer)changed);
            }
            case 9: {
                return SnackbarHostKt.a((SnackbarHostState)target, (Modifier) extra, (Function3) callback, intArg, changedFlags, (Composer) composer, (Integer)changed);
            }
            case 10: {
                return ExposedDropdownMenuPopup_androidKt.c(
                        (Function0) this.target,
                        (PopupPositionProvider) this.extra,
                        (Function2) this.callback,
                        intArg,
                        changedFlags,
                        (Composer) composer,
                        (Integer)changed
                );
            }
            case 11:
                return DatePickerKt.i((Modifier) extra, intArg, (Function1) callback, (DatePickerColors)target, changedFlags, (Composer) composer, (Integer)changed);
            case 12: {
                return NavigationDrawerKt.A((Function2)target, (Modifier)extra,(Function2) callback,intArg,changedFlags,(Composer) composer, (Integer)changed);
            }

            case 13: {
                // Kinds 13 and 14 need the material3 snackbar types, while 8 and 9 need the
                // material ones. A material SnackbarHostState stored under kind 13 fails its cast.
                return androidx.compose.material3.SnackbarHostKt.c((androidx.compose.material3.SnackbarHostState)target, (Modifier) extra, (Function3) callback, intArg, changedFlags, (Composer) composer, (Integer)changed);
            }

            case 14: {
                return androidx.compose.material3.SnackbarHostKt.a((androidx.compose.material3.SnackbarData)target, (Modifier) extra, (Function3) callback, intArg, changedFlags, (Composer) composer, (Integer)changed);
            }
            case 15:
                // callback holds the colors object rather than a function, and the three objects
                // are passed in target, extra, callback order.
                return TimePickerKt.r(
                        (TimePickerState) target,
                        (Modifier) extra,
                        (TimePickerColors) callback,
                        intArg,
                        changedFlags,
                        (Composer) composer,
                        (Integer)changed
                );
            case 16:
                // callback (a Function1) is passed before extra (a Function0), the reverse of the
                // slot order used by most other branches.
                return AccessibilityServiceStateProvider_androidKt.a(
                        (LifecycleOwner) target,
                        (Function1) callback,
                        (Function0) extra,
                        intArg,
                        changedFlags,
                        (Composer) composer,
                        (Integer)changed
                );
            case 17:
                return AndroidViewBindingKt.h(
                        (Function3) target,
                        (Modifier) extra,
                        (Function1) callback,
                        intArg,
                        changedFlags,
                        (Composer) composer,
                        (Integer)changed
                );
            case 18:
                // target must be a Lifecycle.Event and extra the LifecycleOwner.
                return LifecycleEffectKt.q((Lifecycle.Event) target,(LifecycleOwner) extra, (Function0) callback, intArg, changedFlags, (Composer) composer,(Integer) changed);
            case 19:
                return NavHostKt.v((NavHostController) target,
                        (NavGraph) callback,
                        (Modifier) extra, intArg, changedFlags, (Composer) composer, (Integer)changed);
            case 20:
                // callback holds a ShaderBrush, not a function.
                return ComingViewerAppKt.recomposeBannerImage((BannerItem.Image)target,(n)extra,(ShaderBrush) callback,intArg,changedFlags,(Composer)composer,(Integer)changed);
            case 21:
                // callback holds a FragmentManager, not a function.
                return ComingViewerAppKt.recomposeComingViewerApp(
                        (ComingSoonViewerModel)target,
                        (Modifier)extra,
                        (FragmentManager)callback,
                        intArg,
                        changedFlags,
                        (Composer)composer,
                        (Integer)changed
                );
            case 22:
                // Both extra and callback hold Function0 values here. Neither slot holds a
                // Modifier.
                return ComicListDetailFragmentKt.loadingStateRecompose((ComicListItem) target, (Function0) extra, (Function0) callback, intArg, changedFlags, (Composer) composer, (Integer) changed);
            case 23:
                return RecommendComicListsKt.callListCardItem((TimeLinePost)target,
                        (Modifier)extra, (Function0)callback, intArg,changedFlags,
                        (Composer)composer,(Integer)changed);
            case 24: {
                Composer composer2 = (Composer) composer;
                // Kind 24 builds its own flags: for example, changedFlags 6 becomes 7 once bit 0
                // is set, and that is the value updateChangedFlags receives. The changed argument
                // of invoke is not read.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = (Modifier) extra;
                Function1 onClick = (Function1) callback;
                // intArg goes second, between the list and the modifier, and the call's own return
                // value is discarded in favour of Unit.
                HomeContentGridSectionKt.HomeContentGridSection((ImmutableList2) target, this.intArg, modifier, onClick, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 25:
                // callback holds the String argument. target holds a Function0.
                return MyListCommentScreenKt.recomposeMyListCommentScreen((Function0) target, (Modifier) extra, (String)callback, intArg, changedFlags, (Composer)composer, (Integer) changed);
            case 26:
                return WebViewFragment.invokeContentsMain(
                        (WebViewFragment) target,
                        (Modifier) extra,
                        (Function1) callback,
                        intArg,
                        changedFlags,
                        (Composer)composer,
                        (Integer)changed
                );
            default: {
                // Every kind not matched above reaches this branch, including negative values and
                // values above 26. An out-of-range kind is therefore replayed as this call and
                // fails only if the casts do not fit.
                return ExtensionDrasaviaComposeKt.recomposeDialog((Function0) target, (DialogProperties) extra, (Function2) callback, intArg, changedFlags, (Composer) composer, (Integer) changed);
            }
        }
    }
}
