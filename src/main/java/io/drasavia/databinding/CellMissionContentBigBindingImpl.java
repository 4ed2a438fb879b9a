/*
 * Binds an ElementItem to a row made of a root LinearLayout, a round image and a second ImageView,
 * all taken from the view array that mapBindings builds. setData or setVariable stores the item,
 * sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings later
 * takes and clears those bits under the lock, then pushes the image URL and the original flag into
 * the views. Clicks on the root go through a listener built once in the constructor, which
 * forwards each click to the item held at that moment.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ElementItem;
import io.drasavia.utils.Bindings;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellMissionContentBigBindingImpl extends CellMissionContentBigBinding implements BindingClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Bit 1 marks a changed item and bit 2 a full refresh. The constructor's invalidateAll
     * replaces this starting value with 2 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback27;
    @NonNull
    private final ImageView mboundView2;

    public CellMissionContentBigBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)); }

    /**
     * Reads mData when the click happens, so a row reused for a new item needs no new listener.
     * With no item set, the click is dropped, and sourceId is not checked.
     */
    @Override public final void _internalCallbackOnClick(int sourceId, View view) {
        ElementItem data = mData;
        if (data != null) {
            data.onClick(getRoot().getContext(), view);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ElementItem data = mData;
        String imageUrl = null;
        Boolean original = null;
        // Mask 3 covers both bits. After only setData the flags are 1, so this is 1 and the image
        // and visibility are rebound, while 1 & 2 is 0 and the listener below is left alone.
        long action = 3L & dirtyFlags;
        boolean safety = false;
        if (action != 0L) {
            if (data != null) {
                imageUrl = data.getImageUrl();
                original = data.getOriginal();
            }
            // safeUnbox turns a missing item or a null flag into false, so visible always receives
            // a plain boolean.
            safety = ViewDataBinding.safeUnbox(original);
        }
        if (action != 0L) {
            Bindings.loadImage(homeContentBigRoundimage, imageUrl);
            Bindings.visible(mboundView2, safety);
        }
        // The listener object never changes, so it is attached only on the full refresh that the
        // constructor's invalidateAll triggers.
        if ((dirtyFlags & 2L) != 0L) {
            mboundView0.setOnClickListener(mCallback27);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    public void setData(@Nullable ElementItem item) {
        mData = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object object) {
        if (6 != variableId) return false;
        setData((ElementItem) object);
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * bindings holds the 3 views requested from mapBindings: index 0 is the root, 1 is the round
     * image handed to the superclass, and 2 is the image toggled by the original flag.
     * setTag(null) clears the layout tags that mapBindings used to find these views.
     */
    private CellMissionContentBigBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundImageView) bindings[1]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (ImageView) bindings[2];
        mboundView2.setTag(null);
        homeContentBigRoundimage.setTag(null);
        View view = root;
        setRootTag(view);
        // Created before invalidateAll so the first executeBindings pass has a listener to attach.
        mCallback27 = new BindingClickListener(this, 1);
        invalidateAll();
    }
}
