/*
 * Concrete binding for cmc_cell_grid: it resolves the ten views that carry ids, keeps the wrapper
 * variable and tracks a dirty flag word without setting any view property. Construction maps the
 * view tree into an array, hands the typed views to the base class, tags the root and calls
 * invalidateAll. Each later rebind only clears the flags. mDirtyFlags is read and written under
 * synchronized(this).
 */
package jp.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;

public class CmcCellGridBindingImpl extends CmcCellGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so ids start at 1 and the constructor's casts must use the same numbers.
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
    }
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public CmcCellGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, the root plus the ten ids above; sIncludes is null because no
        // layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CmcCellGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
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
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // Clears any tag the root carried, then setRootTag stores this binding on the root so the
        // view can be mapped back to it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first rebind.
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
        // Only variable id 10 is accepted; other ids return false. A value of another type fails
        // the cast with ClassCastException.
        if (10 == variableId) {
            setWrapper((jp.drasavia.ui.common.CMCWrapperView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWrapper(@Nullable jp.drasavia.ui.common.CMCWrapperView Wrapper) {
        // Only stores the reference: no dirty flag, notification or rebind follows, and
        // executeBindings reads nothing from it.
        this.mWrapper = Wrapper;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is what makes hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
