/*
 * Shows a PassbookViewModel's purchased products in the passbook RecyclerView. When the model or
 * its passbookLiveData changes, executeBindings walks from the model to the LiveData, its current
 * PurchaseVO and that object's products. It then hands the list to Bindings.setRecyclerViewItems.
 * Changes only set bits in mDirtyFlags and request a rebind, and the pass snapshots and clears
 * those bits first. The layout and message text are exposed to callers but not updated here.
 */
package jp.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;

public class FragmentPassbookLayoutBindingImpl extends FragmentPassbookLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 passbookLiveData emitted, 0x2 view model replaced, 0x4 full invalidation. The
     * field is all ones until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.no_item_message_text, 2);
    }

    public FragmentPassbookLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three slots: 0 the root LinearLayout, 1 the RecyclerView, 2 the TextView found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentPassbookLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // 1 observed local field, the passbookLiveData.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
        this.commonContentListLayout.setTag(null);
        this.passbookContentList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any bit matches 0x7, the only mask executeBindings tests, so setting 0x4 forces the
            // whole chain to be re-read.
            mDirtyFlags = 4L;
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
        // 8 is the viewModel variable id for this binding; other ids return false, and a mistyped
        // value fails the cast.
        if (8 == variableId) {
            setViewModel((jp.drasavia.ui.billing.viewmodel.PassbookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.drasavia.ui.billing.viewmodel.PassbookViewModel ViewModel) {
        // Stored before the dirty bit so the rebind reads it. Example: from clean, flags become
        // 0x2, and 0x2 & 0x7 is nonzero, so the next pass re-reads the products from the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassbookLiveData((androidx.lifecycle.LiveData<jp.drasavia.data.PurchaseVO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassbookLiveData(androidx.lifecycle.LiveData<jp.drasavia.data.PurchaseVO> ViewModelPassbookLiveData, int fieldId) {
        // Only a change of the whole value (field id 0) sets 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock so bits raised during the update carry over to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.drasavia.ui.billing.viewmodel.PassbookViewModel ViewModel = mViewModel;
        java.util.List<jp.drasavia.data.PurchaseVO.PurchaseItemsVO> viewModelPassbookLiveDataValueProducts = null;
        jp.drasavia.data.PurchaseVO viewModelPassbookLiveDataValue = null;
        androidx.lifecycle.LiveData<jp.drasavia.data.PurchaseVO> viewModelPassbookLiveData = null;

        // Every trigger leads to the same work, because the product list is the only bound output.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (ViewModel != null) {
                        // read viewModel.passbookLiveData
                        viewModelPassbookLiveData = ViewModel.getPassbookLiveData();
                    }
                    // Moves observer 0 to the current model's LiveData, or to none when no model
                    // is set.
                    updateLiveDataRegistration(0, viewModelPassbookLiveData);


                    if (viewModelPassbookLiveData != null) {
                        // read viewModel.passbookLiveData.getValue()
                        viewModelPassbookLiveDataValue = viewModelPassbookLiveData.getValue();
                    }


                    // A null link anywhere in the chain (model, LiveData or current value) leaves
                    // products null.
                    if (viewModelPassbookLiveDataValue != null) {
                        // read viewModel.passbookLiveData.getValue().products
                        viewModelPassbookLiveDataValueProducts = viewModelPassbookLiveDataValue.products;
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null in those cases; the no-item message is left untouched by this binding.
            jp.drasavia.utils.Bindings.setRecyclerViewItems(this.passbookContentList, viewModelPassbookLiveDataValueProducts);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.passbookLiveData
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
