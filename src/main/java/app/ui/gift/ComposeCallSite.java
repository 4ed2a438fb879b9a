/*
 * Packs the arguments of one of many composable calls into a single Function2 so Compose can
 * replay that call when its scope is invalidated. Each constructor either fixes a caseId or takes
 * one, and spreads its arguments over four untyped slots plus two ints. invoke switches on caseId,
 * casts the slots back to the target's parameter types and calls the matching function with the
 * Composer and int it receives. A slot's meaning depends entirely on caseId, so a constructor and
 * its case must agree on which argument goes where.
 */
package app.ui.gift;

import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.PopupPositionProvider;

import io.drasavia.model.item.CoinItem;
import io.drasavia.model.item.SectionItem;
import io.drasavia.ui.comic.home.compose.PromotionContentKt;
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragmentKt;
import io.drasavia.ui.main.account.CoinDetailsKt;
import io.drasavia.ui.main.account.myaccount.sign.SimpleSignUpFragment;
import io.drasavia.ui.screens.home.compose.HomeContentGridSectionKt;
import io.drasavia.ui.screens.inbox.BargeGettable;
import io.drasavia.ui.screens.inbox.InboxTabRowKt;
import io.drasavia.ui.screens.mylist.comment.MyListCommentScreenKt;
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupViewKt;

import app.compose.activity.ComicListItem;
import app.collections.ImmutableList2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared restart lambda: caseId selects which composable is re-invoked with the captured arguments.
public final class ComposeCallSite implements Function2 {
	/**
	 * Selects the switch branch in invoke; ids without a case label, including the 15 set for the
	 * tutorial popup, fall to the default branch.
	 */
	public final int caseId;

	/**
	 * first, second and third are untyped slots whose type is fixed only by caseId; in every case
	 * that takes a Modifier, it sits in third.
	 */
	public final Object first;

	public final Object second;

	public final Object third;

	/**
	 * Usually a callback or content lambda, but it holds a ColorProducer in case 6 and a
	 * ColorFilter in case 11.
	 */
	public final Object handler;

	/**
	 * Passed to the target as an ordinary argument in every case except 12, where it instead feeds
	 * updateChangedFlags.
	 */
	public final int dirtyFlags;

	/**
	 * Cases 0, 13 and default derive the Composer flags from it, cases 1 to 11 and 14 pass it
	 * through unchanged, and case 12 appends it as a trailing argument.
	 */
	public final int changedBits;

    /**
     * caseId 0: the two strings go to first and second, which invoke hands to LimitCoinMission in
     * the same order, and the callback lands in handler.
     */
    public ComposeCallSite(
		final String onClick,
		final String onMoreClick,
		final int dirtyFlags,
		final Modifier modifier,
		final Function0 onGiftBoxInvitationLinkClick,
		final int changedBits
	) {
		this.caseId = 0;
		this.first = onClick;
		this.second = onMoreClick;
		this.dirtyFlags = dirtyFlags;
		this.third = modifier;
		this.handler = onGiftBoxInvitationLinkClick;
		this.changedBits = changedBits;
    }

    /**
     * Leaves caseId to the caller; the prefetch state in first and the Object-typed second match
     * cases 2 and 3, which cast second to a Function2 or a LazyLayoutMeasurePolicy.
     */
    public ComposeCallSite(
		final Function0 onResetError,
		final Modifier modifier,
		final LazyLayoutPrefetchState prefetchState,
		final Object measurePolicy,
		final int dirtyFlags,
		final int changedBits,
		final int caseId
	) {
		this.caseId = caseId;
		this.handler = onResetError;
		this.third = modifier;
		this.first = prefetchState;
		this.second = measurePolicy;
		this.dirtyFlags = dirtyFlags;
		this.changedBits = changedBits;
    }

    /**
     * caseId 1: the dismiss callback is kept in handler and the content lambda in second, and
     * invoke reads them back in ContextMenuUi_androidKt.d's order.
     */
    public ComposeCallSite(
		final PopupPositionProvider popupPositionProvider,
		final Function0 onDismissRequest,
		final Modifier modifier,
		final Function1 content,
		final int dirtyFlags,
		final int changedBits
	) {
		this.caseId = 1;
		this.first = popupPositionProvider;
		this.handler = onDismissRequest;
		this.third = modifier;
		this.second = content;
		this.dirtyFlags = dirtyFlags;
		this.changedBits = changedBits;
    }

    /**
     * Generic form with a caller-chosen caseId; its layout fits cases 5, 7, 8 and 9, where first,
     * second and third become theme parts or screen data and handler the trailing function.
     */
    public ComposeCallSite(
		final Object content,
		final Object headline,
		final Object popupContent,
		final Function eventSink,
		final int dirtyFlags,
		final int changedBits,
		final int caseId
	) {
		this.caseId = caseId;
		this.first = content;
		this.second = headline;
		this.third = popupContent;
		this.handler = eventSink;
		this.dirtyFlags = dirtyFlags;
		this.changedBits = changedBits;
    }

    /**
     * caseId 4: the Modifier goes to third and the content lambda to handler rather than following
     * parameter order.
     */
    public ComposeCallSite(
		final Modifier modifier,
		final Selection selection,
		final Function1 onSelectionChange,
		final Function2 content,
		final int dirtyFlags,
		final int changedBits
	) {
		this.caseId = 4;
		this.third = modifier;
		this.first = selection;
		this.second = onSelectionChange;
		this.handler = content;
		this.dirtyFlags = dirtyFlags;
		this.changedBits = changedBits;
    }

    /**
     * caseId 14: the listeners are rotated into handler, first and second, and invoke reads them
     * back in that order, restoring favorite, notification, setting.
     */
    public ComposeCallSite(
		final Modifier modifier,
		final Function0 favoriteClickListener,
		final Function0 notificationClickListener,
		final Function0 settingClickListener,
		final int dirtyFlags,
		final int changedBits
	) {
		this.caseId = 14;
		this.third = modifier;
		this.handler = favoriteClickListener;
		this.first = notificationClickListener;
		this.second = settingClickListener;
		this.dirtyFlags = dirtyFlags;
		this.changedBits = changedBits;
    }

	/**
	 * caseId 6: invoke reads second, handler, first, third, which restores this constructor's
	 * parameter order for IconKt.f.
	 */
	public ComposeCallSite(
		final Painter painter,
		final ColorProducer colorProducer,
		final String contentDescription,
		final Modifier modifier,
		final int dirtyFlags,
		final int changedBits
	) {
		this.caseId = 6;
		this.second = painter;
		this.handler = colorProducer;
		this.first = contentDescription;
		this.third = modifier;
		this.dirtyFlags = dirtyFlags;
		this.changedBits = changedBits;
    }

    /**
     * caseId 12: the label goes to first and the section to second, and invoke passes the section
     * first to homeContentBaseGridSection.
     */
    public ComposeCallSite(
		final SectionItem sectionItem,
		final String label,
		final ComposableLambda content,
		final Function3 onBindingEventListener,
		final int dirtyFlags,
		final int changedBits
	) {
		this.caseId = 12;
		this.second = sectionItem;
		this.first = label;
		this.third = content;
		this.handler = onBindingEventListener;
		this.dirtyFlags = dirtyFlags;
		this.changedBits = changedBits;
    }

    /**
     * caseId 11: the fragment stored in second becomes the first argument of the static
     * recomposeSignUpIcon.
     */
    public ComposeCallSite(
		final SimpleSignUpFragment fragment,
		final Painter painter,
		final String contentDescription,
		final ColorFilter colorFilter,
		final int dirtyFlags,
		final int changedBits
	) {
		this.caseId = 11;
		this.second = fragment;
		this.third = painter;
		this.first = contentDescription;
		this.handler = colorFilter;
		this.dirtyFlags = dirtyFlags;
		this.changedBits = changedBits;
	}

	/**
	 * caseId 10: invoke passes clickCoinReward from handler before onItemClick from second,
	 * keeping this order.
	 */
	public ComposeCallSite(
		final CoinItem item,
		final Function0 clickCoinReward,
		final Function0 onItemClick,
		final Modifier modifier,
		final int dirtyFlags,
		final int changedBits
	) {
		this.caseId = 10;
		this.first = item;
		this.handler = clickCoinReward;
		this.second = onItemClick;
		this.third = modifier;
		this.dirtyFlags = dirtyFlags;
		this.changedBits = changedBits;
    }

	/**
	 * caseId 13: the leading int is kept in dirtyFlags and replayed as InboxTabRow's first
	 * argument.
	 */
	public ComposeCallSite(
		final int dirtyFlags,
		final BargeGettable badge,
		final ImmutableList2 tabs,
		final Function1 tabChange,
		final Modifier modifier,
		final int changedBits
	) {
		this.caseId = 13;
		this.dirtyFlags = dirtyFlags;
		this.first = badge;
		this.second = tabs;
		this.handler = tabChange;
		this.third = modifier;
		this.changedBits = changedBits;
	}

	/**
	 * caseId 15 has no case label, so invoke reaches it through default.
	 */
	public ComposeCallSite(
		final int dirtyFlags,
		final String title,
		final String message,
		final String label,
		final Function0 onOkClick,
		final int changedBits
	) {
		this.caseId = 15;
		this.dirtyFlags = dirtyFlags;
		this.first = title;
		this.second = message;
		this.third = label;
		this.handler = onOkClick;
		this.changedBits = changedBits;
	}

	/**
	 * Called by Compose with the Composer and a boxed int; each branch either returns Unit itself
	 * or returns whatever its target returns.
	 */
	@Override
    public final Object invoke(final Object object, final Object object2) {
        switch (this.caseId) {
			case 0:
				Composer $composer = (Composer) object;
				((Number) object2).intValue();
				// Compose reads bit 0 of these flags as a forced recomposition; for changedBits 6
				// the input to updateChangedFlags becomes 7, while 7 stays 7.
				int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				Modifier modifier = (Modifier) this.third;
				Function0 onPrimaryButtonClick = (Function0) this.handler;
				LimitCoinMissionKt.LimitCoinMission((String) this.first, (String) this.second, this.dirtyFlags, modifier, onPrimaryButtonClick, $composer, $changed);
				Unit unit = Unit.INSTANCE;
				return unit;
			case 1:
				Composer $composer2 = (Composer) object;
				// Cases 1 to 11 and 14 forward the received int unchanged together with both
				// stored ints and return the callee's result directly.
				$changed = ((Number) object2).intValue();
				return ContextMenuUi_androidKt.d((PopupPositionProvider) this.first, (Function0) this.handler, (Modifier) this.third,
						(Function1) this.second, this.dirtyFlags, this.changedBits, $composer2, $changed);
			// Cases 2 and 3 share one slot layout and differ only in whether second is a
			// Function2, which goes to LazyLayoutKt.b, or a LazyLayoutMeasurePolicy, which goes to
			// LazyLayoutKt.a.
			case 2:
				Composer $composer3 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return LazyLayoutKt.b((Function0) this.handler, (Modifier) this.third, (LazyLayoutPrefetchState) this.first, (Function2) this.second,
						this.dirtyFlags, this.changedBits, $composer3, $changed);
			case 3:
				Composer $composer4 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return LazyLayoutKt.a((Function0) this.handler, (Modifier) this.third, (LazyLayoutPrefetchState) this.first,
						(LazyLayoutMeasurePolicy) this.second, this.dirtyFlags, this.changedBits, $composer4, $changed);
			case 4:
				Composer $composer5 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return SelectionContainerKt.d((Modifier) this.third, (Selection) this.first, (Function1) this.second, (Function2) this.handler,
						this.dirtyFlags, this.changedBits, $composer5, $changed);
			case 5:
				Composer $composer6 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return MaterialThemeKt.a((Colors) this.first, (Typography) this.second, (Shapes) this.third, (Function2) this.handler,
						this.dirtyFlags, this.changedBits, $composer6, $changed);
			case 6:
				Composer $composer7 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return IconKt.f((Painter) this.second, (ColorProducer) this.handler, (String) this.first, (Modifier) this.third, this.dirtyFlags, this.changedBits, $composer7, $changed);
			// This is the material3 counterpart of case 5, with Shapes in second and Typography in
			// third, the reverse of case 5's order.
			case 7:
				Composer $composer8 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return androidx.compose.material3.MaterialThemeKt.d((ColorScheme) this.first, (androidx.compose.material3.Shapes) this.second, (androidx.compose.material3.Typography) this.third, (Function2) this.handler, this.dirtyFlags, this.changedBits, $composer8, $changed);
			case 8:
				Composer $composer9 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return PromotionContentKt.recomposePromotionContent((String) this.first, (ImmutableList2) this.second, (Modifier) this.third, (Function0) this.handler, this.dirtyFlags, this.changedBits, $composer9, $changed);
			case 9:
				Composer $composer10 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return ComicListDetailFragmentKt.recomposeComicListDetail((ComicListItem) this.first, (Function3) this.second, (Function1) this.third, (Function0) this.handler, this.dirtyFlags, this.changedBits, $composer10, $changed);
			case 10:
				Composer $composer11 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return CoinDetailsKt.recomposeCoinItem((CoinItem) this.first, (Function0) this.handler, (Function0) this.second, (Modifier) this.third, this.dirtyFlags, this.changedBits, $composer11, $changed);
			case 11:
				Composer $composer12 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return SimpleSignUpFragment.recomposeSignUpIcon((SimpleSignUpFragment) this.second, (Painter) this.third, (String) this.first, (ColorFilter) this.handler, this.dirtyFlags, this.changedBits, $composer12, $changed);
			case 12:
				Composer $composer13 = (Composer) object;
				((Number) object2).intValue();
				// Case 12 derives its flags from dirtyFlags rather than changedBits and passes
				// changedBits as a separate last argument, so its constructor's int order matters
				// for both.
				$changed = RecomposeScopeImplKt.updateChangedFlags(this.dirtyFlags | 1);
				Function3 onBindingEventListener = (Function3) this.handler;
				int buildActual = this.changedBits;
				HomeContentGridSectionKt.homeContentBaseGridSection((SectionItem) this.second, (String) this.first, (ComposableLambda) this.third, onBindingEventListener, $composer13, $changed, buildActual);
				Unit unit2 = Unit.INSTANCE;
				return unit2;
			case 13:
				Composer $composer14 = (Composer) object;
				((Number) object2).intValue();
				$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				Function1 tabChange = (Function1) this.handler;
				Modifier tabModifier = (Modifier) this.third;
				InboxTabRowKt.InboxTabRow(this.dirtyFlags, (BargeGettable) this.first, (ImmutableList2) this.second, tabChange, tabModifier, $composer14, $changed);
				Unit unit3 = Unit.INSTANCE;
				return unit3;
			case 14:
				Composer $composer15 = (Composer) object;
				$changed = ((Number) object2).intValue();
				return MyListCommentScreenKt.recomposeMyListCommentHeader((Modifier) this.third, (Function0) this.handler, (Function0) this.first, (Function0) this.second, this.dirtyFlags, this.changedBits, $composer15, $changed);
			// Reached for caseId 15 and for any id outside 0 to 14.
			default:
				Composer $composer16 = (Composer) object;
				((Number) object2).intValue();
				$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				Function0 onOkClick = (Function0) this.handler;
				TutorialPopupViewKt.TutorialPopupPage(this.dirtyFlags, (String) this.first, (String) this.second,
						(String) this.third, onOkClick, $composer16, $changed);
				Unit unit4 = Unit.INSTANCE;
				return unit4;
		}
    }
}
