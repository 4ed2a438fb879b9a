/*
 * Fills a content-info layout from one ContentItem: its publish day, cover image, name and
 * description. It also colours the update label by whether the item's status equals the completed
 * status id. setData sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings acts when
 * either is set. Every field is read in the same pass, so any change rewrites all five bound
 * views. The author, close and genre views are only exposed, never written here.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.ChipGroup;

import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ContentItem;
import io.drasavia.model.item.StatusType;
import io.drasavia.ui.component.FlowLayout;
import io.drasavia.utils.Bindings;

public class ViewContentInfoBindingImpl extends ViewContentInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three views with only an id go to slots 5 to 7, while slots 0 to 4 hold the root and the
        // four views the constructor untags.
        sViewsWithIds.put(2131362159, 5);
        sViewsWithIds.put(2131362157, 6);
        sViewsWithIds.put(2131362158, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RoundImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ViewContentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewContentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the author layout from slot 6, the close icon from 7, the genre
        // group from 5 and the update label from 2.
        super(bindingComponent, root, 0
            , (FlowLayout) bindings[6]
            , (ImageView) bindings[7]
            , (ChipGroup) bindings[5]
            , (TextView) bindings[2]
            );
        this.comicInfoUpdate.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask, so the first pass binds every view even while
                // data is still null, leaving the text views empty.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 7 is accepted, the same id setData passes to notifyPropertyChanged.
        if (7 == variableId) {
            setData((ContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the data as changed, so the next executeBindings passes the 0x3 check.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a setData during binding schedules
            // a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCompleted = false;
        int updateTextColor = 0;
        ContentItem data = mData;
        String dataPublishDay = null;
        String dataThumbnailCover = null;
        String dataName = null;
        String statusCompletedId = null;
        String dataStatus = null;
        String dataDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // equals is called on the completed id, so a null data or a null status gives
                // false rather than throwing.
                statusCompletedId = StatusType.completed.getId();
                if (data != null) {
                    // read data.publishDay
                    dataPublishDay = data.getPublishDay();
                    // read data.thumbnailCover
                    dataThumbnailCover = data.getThumbnailCover();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.name
                    dataName = data.getName();
                }


                // read status.completed.getId().equals(data.status)
                isCompleted = statusCompletedId != null && statusCompletedId.equals(dataStatus);
            // Bits 0x8 and 0x4 record which branch of the status test was taken; nothing later in
            // this method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(isCompleted) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // text color depends on whether the content is completed
                updateTextColor = getColorFromResource(comicInfoUpdate, isCompleted ? 2131099714 : 2131099715);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null value from a null data clears the text.
            TextViewBindingAdapter.setText(this.comicInfoUpdate, dataPublishDay);
            this.comicInfoUpdate.setTextColor(updateTextColor);
            Bindings.loadImage(this.mboundView1, dataThumbnailCover);
            TextViewBindingAdapter.setText(this.mboundView3, dataName);
            TextViewBindingAdapter.setText(this.mboundView4, dataDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): !status.completed.getId().equals(data.status)
        flag 3 (0x8L): status.completed.getId().equals(data.status)
    flag mapping end*/
}
