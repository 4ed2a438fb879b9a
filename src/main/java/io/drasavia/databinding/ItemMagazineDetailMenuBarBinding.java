/*
 * Gives typed access to the views of the item_magazine_detail_menu_bar layout and holds four
 * nullable bindable values: a chapter item, a content item, and the isTocData and isTrial flags.
 * The static bind and inflate methods pass the layout resource to ViewDataBinding, which builds
 * the concrete binding and hands the matched views to the constructor. Each view field is filled
 * once there and never reassigned. Callers then push values through the four setters. The concrete
 * class records which values changed and updates only the affected views on its next
 * executeBindings pass, so a setter call alone does not change the screen.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.drasavia.R;
import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.chapter.contentviewer.controller.CustomSlider;

/**
 * Abstract so that only the setters and the binding pass vary;
 * ItemMagazineDetailMenuBarBindingImpl supplies them and is the type ViewDataBinding actually
 * returns from bind and inflate.
 */
public abstract class ItemMagazineDetailMenuBarBinding extends ViewDataBinding {
	@NonNull
	public final ImageView directionImage;
	@NonNull
	public final TextView directionNotice;
	@NonNull
	public final LinearProgressIndicator epubProgressindicator;
	@NonNull
	public final LinearLayout epubRotation;
	@NonNull
	public final RelativeLayout helpDirectionLayout;
	@NonNull
	public final ImageView lotationImage;
	@NonNull
	public final LinearLayout openComment;
	@NonNull
	public final ImageView storeDetailBottomCrosswise;
	@NonNull
	public final LinearLayout storeDetailBottomLayoutCrosswise;
	@NonNull
	public final RelativeLayout storeDetailBottomLayoutSeekBar;
	@NonNull
	public final TextView storeDetailBottomTvMaxPage;
	@NonNull
	public final TextView storeDetailBottomTvPage;
	@NonNull
	public final TextView storeDetailBottomTvSlash;
	@NonNull
	public final View testview;
	@NonNull
	public final ImageView tocList;
	@NonNull
	public final ImageView viewerMenuBottomComment;
	@NonNull
	public final TextView viewerMenuBottomCommentCount;
	@NonNull
	public final RelativeLayout viewerMenuBottomLayout;
	@NonNull
	public final RelativeLayout viewerMenuBottomMainLayout;
	@NonNull
	public final ImageView viewerMenuBottomNextImg;
	@NonNull
	public final TextView viewerMenuBottomNextText;
	@NonNull
	public final ImageView viewerMenuBottomPrevImg;
	@NonNull
	public final TextView viewerMenuBottomPrevText;
	@NonNull
	public final View viewerMenuBottomUnderbar;
	@NonNull
	public final ImageView viewerMenuTopBack;
	@NonNull
	public final TextView viewerMenuTopChapterTitle;
	@NonNull
	public final RelativeLayout viewerMenuTopLayout;
	@NonNull
	public final ImageView viewerMenuTopSubscribed;
	@NonNull
	public final LinearLayout viewerNextLayout;
	@NonNull
	public final LinearLayout viewerPrevLayout;
	@NonNull
	public final CustomSlider viewerSlider;
	/**
	 * Protected so the concrete class can read these values while binding; the getters return them
	 * unchanged, including null.
	 */
	@Bindable
	protected ChapterItem mChapterItem;
	@Bindable
	protected ContentItem mData;
	/**
	 * A null value is unboxed to false when the visibility of the table-of-contents icon is worked
	 * out, so null hides tocList.
	 */
	@Bindable
	protected Boolean mIsTocData;
	/**
	 * A null value counts as not trial, so the next and previous layouts stay visible and the
	 * comment button follows the content item's own comment setting.
	 */
	@Bindable
	protected Boolean mIsTrial;

	public ItemMagazineDetailMenuBarBinding(Object obj, View view, int i, ImageView directionImage,
			TextView directionNotice, LinearProgressIndicator epubProgressindicator, LinearLayout epubRotation,
			RelativeLayout helpDirectionLayout, ImageView lotationImage, LinearLayout openComment,
			ImageView storeDetailBottomCrosswise, LinearLayout storeDetailBottomLayoutCrosswise,
			RelativeLayout storeDetailBottomLayoutSeekBar, TextView storeDetailBottomTvMaxPage,
			TextView storeDetailBottomTvPage, TextView storeDetailBottomTvSlash, View testview, ImageView tocList,
			ImageView viewerMenuBottomComment, TextView viewerMenuBottomCommentCount,
			RelativeLayout viewerMenuBottomLayout, RelativeLayout viewerMenuBottomMainLayout,
			ImageView viewerMenuBottomNextImg, TextView viewerMenuBottomNextText, ImageView viewerMenuBottomPrevImg,
			TextView viewerMenuBottomPrevText, View viewerMenuBottomUnderbar, ImageView viewerMenuTopBack,
			TextView viewerMenuTopChapterTitle, RelativeLayout viewerMenuTopLayout, ImageView viewerMenuTopSubscribed,
			LinearLayout viewerNextLayout, LinearLayout viewerPrevLayout, CustomSlider viewerSlider) {
		super(obj, view, i);
		this.directionImage = directionImage;
		this.directionNotice = directionNotice;
		this.epubProgressindicator = epubProgressindicator;
		this.epubRotation = epubRotation;
		this.helpDirectionLayout = helpDirectionLayout;
		this.lotationImage = lotationImage;
		this.openComment = openComment;
		this.storeDetailBottomCrosswise = storeDetailBottomCrosswise;
		this.storeDetailBottomLayoutCrosswise = storeDetailBottomLayoutCrosswise;
		this.storeDetailBottomLayoutSeekBar = storeDetailBottomLayoutSeekBar;
		this.storeDetailBottomTvMaxPage = storeDetailBottomTvMaxPage;
		this.storeDetailBottomTvPage = storeDetailBottomTvPage;
		this.storeDetailBottomTvSlash = storeDetailBottomTvSlash;
		this.testview = testview;
		this.tocList = tocList;
		this.viewerMenuBottomComment = viewerMenuBottomComment;
		this.viewerMenuBottomCommentCount = viewerMenuBottomCommentCount;
		this.viewerMenuBottomLayout = viewerMenuBottomLayout;
		this.viewerMenuBottomMainLayout = viewerMenuBottomMainLayout;
		this.viewerMenuBottomNextImg = viewerMenuBottomNextImg;
		this.viewerMenuBottomNextText = viewerMenuBottomNextText;
		this.viewerMenuBottomPrevImg = viewerMenuBottomPrevImg;
		this.viewerMenuBottomPrevText = viewerMenuBottomPrevText;
		this.viewerMenuBottomUnderbar = viewerMenuBottomUnderbar;
		this.viewerMenuTopBack = viewerMenuTopBack;
		this.viewerMenuTopChapterTitle = viewerMenuTopChapterTitle;
		this.viewerMenuTopLayout = viewerMenuTopLayout;
		this.viewerMenuTopSubscribed = viewerMenuTopSubscribed;
		this.viewerNextLayout = viewerNextLayout;
		this.viewerPrevLayout = viewerPrevLayout;
		this.viewerSlider = viewerSlider;
	}

	/**
	 * Binds an already inflated view with the app-wide default component; the view must be the
	 * root of item_magazine_detail_menu_bar.
	 */
	public static ItemMagazineDetailMenuBarBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemMagazineDetailMenuBarBinding bind(@NonNull View view, @Nullable Object obj) {
		return (ItemMagazineDetailMenuBarBinding) ViewDataBinding.bind(obj, view, R.layout.item_magazine_detail_menu_bar);
	}

	@NonNull
	public static ItemMagazineDetailMenuBarBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup, boolean attachToParent) {
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemMagazineDetailMenuBarBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
		return (ItemMagazineDetailMenuBarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_magazine_detail_menu_bar, viewGroup, attachToParent, obj);
	}

	@NonNull
	public static ItemMagazineDetailMenuBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemMagazineDetailMenuBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
		return (ItemMagazineDetailMenuBarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_magazine_detail_menu_bar, null, false, obj);
	}

	/**
	 * Returns whatever the last setChapterItem call stored, or null before any call; reading never
	 * schedules a rebind.
	 */
	@Nullable
	public ChapterItem getChapterItem() {
		return this.mChapterItem;
	}

	@Nullable
	public ContentItem getData() {
		return this.mData;
	}

	@Nullable
	public Boolean getIsTocData() {
		return this.mIsTocData;
	}

	@Nullable
	public Boolean getIsTrial() {
		return this.mIsTrial;
	}

	/**
	 * The implementation stores the value and schedules a rebind. The chapter title and comment
	 * count texts change on the next executeBindings pass, not during this call.
	 */
	public abstract void setChapterItem(@Nullable ChapterItem chapterItem);

	/**
	 * The content item only matters when isTrial is not true; in trial mode the comment button
	 * stays hidden whatever this item says.
	 */
	public abstract void setData(@Nullable ContentItem contentItem);

	/**
	 * Both flag setters accept null, which the concrete binding unboxes to false.
	 */
	public abstract void setIsTocData(@Nullable Boolean isTocData);

	public abstract void setIsTrial(@Nullable Boolean isTrial);
}
