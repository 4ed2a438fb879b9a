/*
 * Turns the four bindable values into view state for the detail menu bar. The chapter item fills
 * the title and comment count texts, isTocData shows or hides the table-of-contents icon, and
 * isTrial together with the content item decides whether the comment button and the next and
 * previous layouts appear. Each setter stores its value, sets a bit in mDirtyFlags under the
 * object lock and asks for a rebind. executeBindings later takes and clears all bits in one step
 * and updates only the views whose inputs changed.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.chapter.contentviewer.controller.CustomSlider;
import io.drasavia.utils.Bindings;

public class ItemMagazineDetailMenuBarBindingImpl extends ItemMagazineDetailMenuBarBinding {
	/**
	 * No included layouts, so mapBindings has nothing to resolve for them.
	 */
	@Nullable
	private static final IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids without binding expressions to their slot in the bindings array; the private
	 * constructor reads slots 7 to 31 back, for example slot 8 as directionImage.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * Starts with every bit set; the private constructor then calls invalidateAll, which replaces
	 * this with 16.
	 */
	private long mDirtyFlags = -1L;

	static {
		sViewsWithIds.put(2131362325, 7);
		sViewsWithIds.put(2131362138, 8);
		sViewsWithIds.put(2131362139, 9);
		sViewsWithIds.put(2131363224, 10);
		sViewsWithIds.put(2131363222, 11);
		sViewsWithIds.put(2131363225, 12);
		sViewsWithIds.put(2131362211, 13);
		sViewsWithIds.put(2131363216, 14);
		sViewsWithIds.put(2131363221, 15);
		sViewsWithIds.put(2131363060, 16);
		sViewsWithIds.put(2131363062, 17);
		sViewsWithIds.put(2131363063, 18);
		sViewsWithIds.put(2131363061, 19);
		sViewsWithIds.put(2131363229, 20);
		sViewsWithIds.put(2131363215, 21);
		sViewsWithIds.put(2131363219, 22);
		sViewsWithIds.put(2131363220, 23);
		sViewsWithIds.put(2131363096, 24);
		sViewsWithIds.put(2131363218, 25);
		sViewsWithIds.put(2131363217, 26);
		sViewsWithIds.put(2131363059, 27);
		sViewsWithIds.put(2131363058, 28);
		sViewsWithIds.put(2131362212, 29);
		sViewsWithIds.put(2131362495, 30);
		sViewsWithIds.put(2131363213, 31);
	}

	public ItemMagazineDetailMenuBarBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
		// 32 is the slot count: slot 0 is the root, slots 1 to 6 are the six views this class
		// writes to, and slots 7 to 31 come from sViewsWithIds.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 32, sIncludes, sViewsWithIds));
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Snapshot and clear under the same lock the setters use, so a setter that runs during
		// this pass sets a fresh bit and is applied on the following pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		Boolean isTocData = this.mIsTocData;
		ContentItem data = this.mData;
		boolean commentEnabled = false;
		boolean commentVisible = false;
		ChapterItem chapterItem = this.mChapterItem;
		Boolean isTrial = this.mIsTrial;
		boolean navigationVisible = false;
		boolean notTrial = false;
		// Dirty bits: 1 isTocData, 2 data, 4 chapterItem, 8 isTrial, 16 all; 32/64 pick the isTrial branch
		boolean tocVisible = (17 & dirtyFlags) != 0 ? ViewDataBinding.safeUnbox(isTocData) : false;
		String commentCount = null;
		String chapterName = null;
		// When chapterItem is null, both strings stay null and the two text views are cleared.
		if ((dirtyFlags & 20) != 0 && chapterItem != null) {
			commentCount = chapterItem.customTotalCommentCount();
			chapterName = chapterItem.getName();
		}
		// Example: setIsTrial(TRUE) alone leaves only bit 8, so isNotTrial is false and bit 32 is
		// added. Navigation is hidden, bit 64 stays clear, and the comment button is hidden
		// whatever data says.
		if ((dirtyFlags & 26) != 0) {
			// safeUnbox turns a null isTrial into false, so a missing flag means not trial.
			boolean isNotTrial = !ViewDataBinding.safeUnbox(isTrial);
			if ((dirtyFlags & 26) != 0) {
				if (isNotTrial) {
					dirtyFlags |= 64;
				} else {
					dirtyFlags |= 32;
				}
			}
			// Navigation depends only on isTrial, so a change to data alone, bit 2, leaves the
			// next and previous layouts as they were.
			if ((dirtyFlags & 24) != 0) {
				navigationVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(isNotTrial));
			}
			notTrial = isNotTrial;
		}
		// The content item's comment setting is read only when not in trial; a null data leaves
		// commentEnabled false.
		if ((dirtyFlags & 64) != 0 && data != null) {
			commentEnabled = data.getCommentEnabled();
		}
		// Forces the comment button off in trial mode even if data allows comments.
		if ((dirtyFlags & 26) != 0) {
			if (!notTrial) {
				commentEnabled = false;
			}
			commentVisible = commentEnabled;
		}
		if ((dirtyFlags & 26) != 0) {
			Bindings.visible(this.openComment, commentVisible);
		}
		if ((dirtyFlags & 17) != 0) {
			Bindings.visible(this.tocList, tocVisible);
		}
		if ((dirtyFlags & 20) != 0) {
			TextViewBindingAdapter.setText(this.viewerMenuBottomCommentCount, commentCount);
			TextViewBindingAdapter.setText(this.viewerMenuTopChapterTitle, chapterName);
		}
		if ((dirtyFlags & 24) != 0) {
			Bindings.visible(this.viewerNextLayout, navigationVisible);
			Bindings.visible(this.viewerPrevLayout, navigationVisible);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 16 matches every mask used in executeBindings, so all six bound views are refreshed
			// on the next pass.
			this.mDirtyFlags = 16;
		}
		requestRebind();
	}

	@Override
	public void setChapterItem(@Nullable ChapterItem chapterItem) {
		this.mChapterItem = chapterItem;
		synchronized (this) {
			this.mDirtyFlags |= 4;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	public void setData(@Nullable ContentItem contentItem) {
		this.mData = contentItem;
		synchronized (this) {
			this.mDirtyFlags |= 2;
		}
		notifyPropertyChanged(6);
		super.requestRebind();
	}

	@Override
	public void setIsTocData(@Nullable Boolean isTocData) {
		this.mIsTocData = isTocData;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

	@Override
	public void setIsTrial(@Nullable Boolean isTrial) {
		this.mIsTrial = isTrial;
		synchronized (this) {
			this.mDirtyFlags |= 8;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		if (19 == variableId) {
			setIsTocData((Boolean) variable);
		} else if (6 == variableId) {
			setData((ContentItem) variable);
		} else if (5 == variableId) {
			setChapterItem((ChapterItem) variable);
		} else if (20 != variableId) {
			return false;
		} else {
			setIsTrial((Boolean) variable);
		}
		return true;
	}

	private ItemMagazineDetailMenuBarBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
		super(dataBindingComponent, view, 0, (ImageView) bindings[8],
				(TextView) bindings[9], (LinearProgressIndicator) bindings[13], (LinearLayout) bindings[29],
				(RelativeLayout) bindings[7], (ImageView) bindings[30], (LinearLayout) bindings[5],
				(ImageView) bindings[28], (LinearLayout) bindings[27], (RelativeLayout) bindings[16],
				(TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[18],
				(View) bindings[24], (ImageView) bindings[2], (ImageView) bindings[31],
				(TextView) bindings[6], (RelativeLayout) bindings[21], (RelativeLayout) bindings[14],
				(ImageView) bindings[26], (TextView) bindings[25], (ImageView) bindings[22],
				(TextView) bindings[23], (View) bindings[15], (ImageView) bindings[11],
				(TextView) bindings[1], (RelativeLayout) bindings[10], (ImageView) bindings[12],
				(LinearLayout) bindings[4], (LinearLayout) bindings[3], (CustomSlider) bindings[20]);
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clears the tags on the root and the six views that executeBindings writes to, now that
		// each of them sits in its field.
		this.rootLayout.setTag(null);
		this.openComment.setTag(null);
		this.tocList.setTag(null);
		this.viewerMenuBottomCommentCount.setTag(null);
		this.viewerMenuTopChapterTitle.setTag(null);
		this.viewerNextLayout.setTag(null);
		this.viewerPrevLayout.setTag(null);
		// setRootTag links the root view back to this binding; invalidateAll then schedules the
		// first full pass that fills every bound view.
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
