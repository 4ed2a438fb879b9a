/*
 * Concrete binding for cmc_cell_list: it resolves nineteen id-bearing views from the inflated tree
 * and keeps the wrapper variable. Construction fills a view array with mapBindings, casts each
 * slot into the base constructor, tags the LinearLayout root and calls invalidateAll. Dirty flags
 * are tracked under synchronized(this), but executeBindings only clears them and writes no view
 * property.
 */
package jp.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;

public class CmcCellListBindingImpl extends CmcCellListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indexes cast in the private constructor; slot 0 is reserved
        // for the root, so the ids use 1 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cell_list_article_layout, 1);
        sViewsWithIds.put(R.id.cell_list_article_thumbnail, 2);
        sViewsWithIds.put(R.id.cell_list_article_title, 3);
        sViewsWithIds.put(R.id.cell_list_article_subtitle, 4);
        sViewsWithIds.put(R.id.cell_list_article_date, 5);
        sViewsWithIds.put(R.id.cell_list_article_icon_download, 6);
        sViewsWithIds.put(R.id.cell_list_article_goodcount_layout, 7);
        sViewsWithIds.put(R.id.cell_list_article_goodcount_icon, 8);
        sViewsWithIds.put(R.id.cell_list_article_goodcount_text, 9);
        sViewsWithIds.put(R.id.cell_list_article_dogeyer, 10);
        sViewsWithIds.put(R.id.session_title_text_view, 11);
        sViewsWithIds.put(R.id.list_cell_layout, 12);
        sViewsWithIds.put(R.id.article_download_check_box, 13);
        sViewsWithIds.put(R.id.article_download_mark_cannot, 14);
        sViewsWithIds.put(R.id.article_download_mark_end, 15);
        sViewsWithIds.put(R.id.article_download_cell_thumbnail_margin, 16);
        sViewsWithIds.put(R.id.thumbnail_image_view, 17);
        sViewsWithIds.put(R.id.title_text_view, 18);
        sViewsWithIds.put(R.id.delete_until_time_text, 19);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public CmcCellListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots hold the root plus the nineteen ids mapped above; no layouts are included, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CmcCellListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; for example
        // slot 16 comes first because articleDownloadCellThumbnailMargin is the first view
        // parameter.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (jp.drasavia.ui.common.view.ThumbnailImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (jp.drasavia.ui.common.view.ThumbnailImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears any tag left on the root before setRootTag stores this binding there, so the root
        // view can be mapped back to it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first rebind, replacing the all-ones initial
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 10 is the only one this layout accepts; any other id returns false, and a
        // value of the wrong type fails the cast.
        if (10 == variableId) {
            setWrapper((jp.drasavia.ui.common.CMCWrapperView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWrapper(@Nullable jp.drasavia.ui.common.CMCWrapperView Wrapper) {
        // Only assigns the field; it sets no flag and requests no rebind, and no binding step
        // reads it.
        this.mWrapper = Wrapper;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here (local field count 0), so no change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is all a rebind does; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
