/*
 * Gives typed access to eleven views of the item_magazine_viewer_tail layout and holds six
 * nullable bindable values: a chapter item and the isLandscape, isMagazineContent, isOverScroll,
 * isTrial and isUpperOS flags. The static bind and inflate methods pass that layout resource to
 * ViewDataBinding, which builds the concrete binding and hands the matched views to the
 * constructor. The getters only return stored values. How each value reaches the views is left to
 * whichever subclass implements the abstract setters.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ChapterItem;

/**
 * Abstract, so instances come only from the static factories or a subclass; the view fields are
 * final and fixed once built.
 */
public abstract class ItemMagazineViewerTailBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout lastMainContentLayout;
	@NonNull
	public final TextView lastMainMessage;
	@NonNull
	public final LinearLayout mainContentLayout;
	@NonNull
	public final RoundImageView nextComicThumb;
	@NonNull
	public final TextView nextMagazineActionButton;
	@NonNull
	public final TextView nextMagazineName;
	@NonNull
	public final RoundImageView nextMagazineThumb;
	@NonNull
	public final LinearLayout nextVerticalLayout;
	@NonNull
	public final TextView viewerMagazineIssueText;
	@NonNull
	public final TextView viewerMagazineReport;
	@NonNull
	public final LinearLayout viewerRecommendLayout;
	@Bindable
	protected ChapterItem mChapterItem;
	/**
	 * All five flags are boxed Boolean, so each can be null as well as true or false, and any code
	 * reading them has to handle null.
	 */
	@Bindable
	protected Boolean mIsLandscape;
	@Bindable
	protected Boolean mIsMagazineContent;
	@Bindable
	protected Boolean mIsOverScroll;
	@Bindable
	protected Boolean mIsTrial;
	@Bindable
	protected Boolean mIsUpperOS;

	/**
	 * Only stores its arguments after passing obj, view and i to ViewDataBinding; each view field
	 * is set exactly once here.
	 */
	public ItemMagazineViewerTailBinding(Object obj, View view, int i, LinearLayout lastMainContentLayout,
			TextView lastMainMessage, LinearLayout mainContentLayout, RoundImageView nextComicThumb,
			TextView nextMagazineActionButton, TextView nextMagazineName, RoundImageView nextMagazineThumb,
			LinearLayout nextVerticalLayout, TextView viewerMagazineIssueText, TextView viewerMagazineReport,
			LinearLayout viewerRecommendLayout) {
		super(obj, view, i);
		this.lastMainContentLayout = lastMainContentLayout;
		this.lastMainMessage = lastMainMessage;
		this.mainContentLayout = mainContentLayout;
		this.nextComicThumb = nextComicThumb;
		this.nextMagazineActionButton = nextMagazineActionButton;
		this.nextMagazineName = nextMagazineName;
		this.nextMagazineThumb = nextMagazineThumb;
		this.nextVerticalLayout = nextVerticalLayout;
		this.viewerMagazineIssueText = viewerMagazineIssueText;
		this.viewerMagazineReport = viewerMagazineReport;
		this.viewerRecommendLayout = viewerRecommendLayout;
	}

	/**
	 * Binds an already inflated view with the default component; the view must be the root of
	 * item_magazine_viewer_tail.
	 */
	public static ItemMagazineViewerTailBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemMagazineViewerTailBinding bind(@NonNull View view, @Nullable Object obj) {
		return (ItemMagazineViewerTailBinding) ViewDataBinding.bind(obj, view, R.layout.item_magazine_viewer_tail);
	}

	@NonNull
	public static ItemMagazineViewerTailBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup, boolean attachToParent) {
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemMagazineViewerTailBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
		return (ItemMagazineViewerTailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_magazine_viewer_tail, viewGroup, attachToParent, obj);
	}

	@NonNull
	public static ItemMagazineViewerTailBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemMagazineViewerTailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
		return (ItemMagazineViewerTailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_magazine_viewer_tail, null, false, obj);
	}

	/**
	 * Returns the last value given to setChapterItem, or null if none was set.
	 */
	@Nullable
	public ChapterItem getChapterItem() {
		return this.mChapterItem;
	}

	@Nullable
	public Boolean getIsLandscape() {
		return this.mIsLandscape;
	}

	@Nullable
	public Boolean getIsMagazineContent() {
		return this.mIsMagazineContent;
	}

	@Nullable
	public Boolean getIsOverScroll() {
		return this.mIsOverScroll;
	}

	@Nullable
	public Boolean getIsTrial() {
		return this.mIsTrial;
	}

	@Nullable
	public Boolean getIsUpperOS() {
		return this.mIsUpperOS;
	}

	/**
	 * Abstract, so what a value does to the views, and when, depends on the subclass.
	 */
	public abstract void setChapterItem(@Nullable ChapterItem chapterItem);

	public abstract void setIsLandscape(@Nullable Boolean isLandscape);

	public abstract void setIsMagazineContent(@Nullable Boolean isMagazineContent);

	public abstract void setIsOverScroll(@Nullable Boolean isOverScroll);

	public abstract void setIsTrial(@Nullable Boolean isTrial);

	public abstract void setIsUpperOS(@Nullable Boolean isUpperOS);
}
