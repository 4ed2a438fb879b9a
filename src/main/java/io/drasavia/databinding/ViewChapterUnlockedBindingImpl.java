/*
 * Fills the chapter-unlock layout from an InventoryItem and a ChapterItem: the inventory sets the
 * coin text, and the chapter sets the read marker, title and thumbnail. Setters store a value, set
 * bit 0x1 for inventory or 0x2 for data, and request a rebind, while invalidateAll sets 0x4, which
 * every block accepts. executeBindings takes and clears the bits under the lock, derives values
 * only for dirty inputs, then writes only the views those inputs feed. No observable fields are
 * registered, so a change inside an item already set shows only after a setter or invalidateAll
 * runs again.
 */
package io.drasavia.databinding;

import common.util.CommonUtilsKt;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewChapterUnlockedBindingImpl extends ViewChapterUnlockedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty ids map to slots 5 to 34; slots 0 to 4 are the five views the constructor stores
        // as bound targets and untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363148, 5);
        sViewsWithIds.put(2131363147, 6);
        sViewsWithIds.put(2131363149, 7);
        sViewsWithIds.put(2131363146, 8);
        sViewsWithIds.put(2131363145, 9);
        sViewsWithIds.put(2131363144, 10);
        sViewsWithIds.put(2131363143, 11);
        sViewsWithIds.put(2131363170, 12);
        sViewsWithIds.put(2131363176, 13);
        sViewsWithIds.put(2131361976, 14);
        sViewsWithIds.put(2131362210, 15);
        sViewsWithIds.put(2131363151, 16);
        sViewsWithIds.put(2131363175, 17);
        sViewsWithIds.put(2131363171, 18);
        sViewsWithIds.put(2131362919, 19);
        sViewsWithIds.put(2131363173, 20);
        sViewsWithIds.put(2131362040, 21);
        sViewsWithIds.put(2131363160, 22);
        sViewsWithIds.put(2131363161, 23);
        sViewsWithIds.put(2131363162, 24);
        sViewsWithIds.put(2131363155, 25);
        sViewsWithIds.put(2131363156, 26);
        sViewsWithIds.put(2131363158, 27);
        sViewsWithIds.put(2131363159, 28);
        sViewsWithIds.put(2131363157, 29);
        sViewsWithIds.put(2131363154, 30);
        sViewsWithIds.put(2131363153, 31);
        sViewsWithIds.put(2131363152, 32);
        sViewsWithIds.put(2131363174, 33);
        sViewsWithIds.put(2131363172, 34);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ViewChapterUnlockedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-five slots, 0 to 34, are allocated for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ViewChapterUnlockedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must follow the base constructor's parameters; slots 0, 1 and 4 become
        // the background, thumbnail and coin views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (androidx.compose.ui.platform.ComposeView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            );
        // Slots 2 and 3 have no public field but are kept because executeBindings writes the read
        // marker and the chapter name to them.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.unlockedBg.setTag(null);
        this.unlockedCellImageview.setTag(null);
        this.unlockedCoin.setTag(null);
        setRootTag(root);
        // The first pass sees 0x4 and fills every bound view even if no setter was called, so a
        // missing chapter gives a null name and url and a hidden read marker.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x4 alone, which both masks 0x5 and 0x6
                // contain.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false and changes nothing for an unknown id; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (8 == variableId) {
            setInventory((io.drasavia.model.item.InventoryItem) variable);
        }
        else if (6 == variableId) {
            setData((io.drasavia.model.item.ChapterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInventory(@Nullable io.drasavia.model.item.InventoryItem Inventory) {
        // The bit is ORed, so setting both values before the scheduled pass still gives one pass
        // that updates both view groups.
        this.mInventory = Inventory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable io.drasavia.model.item.ChapterItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.InventoryItem inventory = mInventory;
        java.lang.String inventoryCountOfFormatCoins = null;
        io.drasavia.model.item.ChapterItem data = mData;
        java.lang.String coinBackConcatDataInventoryCoinBack = null;
        java.lang.String dataThumbnailUrl = null;
        java.lang.String dataName = null;
        boolean dataActivityRead = false;
        int dataActivityReadVisibility = 0;
        io.drasavia.model.item.Thumbnail dataThumbnail = null;
        io.drasavia.model.item.ActivityChapter dataActivity = null;

        // Example: after setInventory alone the flags are 0x1, so 0x5 & 0x1 is nonzero and 0x6 &
        // 0x1 is zero, and only the coin text is recomputed and written.
        if ((dirtyFlags & 0x5L) != 0) {



                if (inventory != null) {
                    // read inventory.countOfFormatCoins
                    inventoryCountOfFormatCoins = inventory.getCountOfFormatCoins();
                }
                // Reached even when inventory is null, in which case the count passed along is
                // null.
                coinBackConcatDataInventoryCoinBack = CommonUtilsKt.concatPair(": ", inventoryCountOfFormatCoins);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null data skips all three reads, leaving name, url and read as null, null and
                // false.
                if (data != null) {
                    // read data.thumbnail
                    dataThumbnail = data.getThumbnail();
                    // read data.activity
                    dataActivity = data.getActivity();
                    // read data.name
                    dataName = data.getName();
                }


                if (dataThumbnail != null) {
                    // read data.thumbnail.url
                    dataThumbnailUrl = dataThumbnail.getUrl();
                }
                // A missing activity and an unread one both give false, which becomes View.GONE
                // for the marker; only a true read makes it View.VISIBLE.
                if (dataActivity != null) {
                    // read data.activity.read
                    dataActivityRead = dataActivity.getRead();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataActivityRead) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read data.activity.read ? View.VISIBLE : View.GONE
                dataActivityReadVisibility = dataActivityRead ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setVisibility(dataActivityReadVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataName);
            // The url is null when data or its thumbnail is absent, and loadImage receives it as
            // it is.
            io.drasavia.utils.Bindings.loadImage(this.unlockedCellImageview, dataThumbnailUrl);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Coin text is written only when inventory is dirty or on a full invalidate, never on
            // a change to data alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unlockedCoin, coinBackConcatDataInventoryCoinBack);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
