/*
 * Binds one ContentItem to the "coming" menu card: the key-visual image, a background colour built
 * from the item's theme colour value, the author text and the title text. Six more views are found
 * through an id-to-slot table and only exposed as fields; the binding never writes to them.
 * setData marks bit 0x2 and requests a rebind, and executeBindings then clears the flags under the
 * lock and writes the four values. The listener is only stored, and there are no click callbacks,
 * so no view events come back through this class.
 */
package io.drasavia.databinding;

import recycler.ContentActivityCallback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public class CellMenuComingBindingImpl extends CellMenuComingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view's resource id to its slot in the bindings array (5 to 10), which
        // is how mapBindings finds views that have no binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_coming_remained_text, 5);
        sViewsWithIds.put(R.id.menu_coming_info_layout, 6);
        sViewsWithIds.put(R.id.menu_coming_info_text, 7);
        sViewsWithIds.put(R.id.menu_coming_comment_text, 8);
        sViewsWithIds.put(R.id.menu_coming_bottom_layout, 9);
        sViewsWithIds.put(R.id.menu_coming_bottom_text, 10);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public CellMenuComingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: 0 to 4 come from binding tags and 5 to 10 come from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CellMenuComingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9 and 6 are the two RelativeLayouts; slot 2 is the image, 4 the author text and 3
        // the title text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Only tagged views have their tags cleared; the six views found by id carry no binding
        // tag to clear.
        this.comicRoundimage.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.menuComingAuthorText.setTag(null);
        this.menuComingTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (22 == variableId) {
            setListener((ContentActivityCallback) variable);
        }
        else if (6 == variableId) {
            setData((io.drasavia.model.item.ContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ContentActivityCallback Listener) {
        // The value is stored without a dirty bit or a rebind request, and executeBindings reads
        // no listener value, so changing it alters no view.
        this.mListener = Listener;
    }
    @Override
    public void setData(@Nullable io.drasavia.model.item.ContentItem Data) {
        // The field is written before the dirty bit is set, so a pass started by this request
        // reads the new item.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
            // The flags are read and zeroed in one locked step so that a concurrent setData sets a
            // fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.KeyVisualItem dataKeyVisual = null;
        int dataThemeColorValue = 0;
        java.lang.String dataName = null;
        java.lang.String dataKeyVisualUrl = null;
        java.lang.String dataAuthorAll = null;
        io.drasavia.model.item.ContentItem data = mData;

        // Mask 0x6 covers the data bit and the invalidate-all bit; this layout has no listener
        // block, so nothing tests 0x4 on its own.
        if ((dirtyFlags & 0x6) != 0) {



                if (data != null) {
                    // read data.keyVisual
                    dataKeyVisual = data.getKeyVisual();
                    // read data.name
                    dataName = data.getName();
                    // read data.themeColorValue
                    dataThemeColorValue = data.getThemeColorValue();
                    // read data.authorAll
                    dataAuthorAll = data.getAuthorAll();
                }


                // A null item or a null key visual leaves the URL null, and loadImage receives
                // that null.
                if (dataKeyVisual != null) {
                    // read data.keyVisual.url
                    dataKeyVisualUrl = dataKeyVisual.getUrl();
                }
        }
        if ((dirtyFlags & 0x6) != 0) {

            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataKeyVisualUrl);
            // With a null item the colour stays 0, which on Android is fully transparent, so the
            // ColorDrawable shows no colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(dataThemeColorValue));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuComingAuthorText, dataAuthorAll);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuComingTitleText, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): data
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
