/*
 * Implements the selection sheet binding: it maps 18 view slots from the layout, copies view-model
 * values into those views, and turns clicks into listener calls. Variable setters and LiveData
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under a lock and updates only the views that depend on them. Each of the eight click
 * callbacks carries a fixed id. _internalCallbackOnClick maps that id to a close call or to
 * onItemClicked with a fixed PurchaseItemType, using whichever listener is current at click time.
 * The view model's radioType LiveData is watched through local field slot 0.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickCallback;

import jp.drasavia.R;

public class FragmentPurchaseSelectSheetDialogBindingImpl extends FragmentPurchaseSelectSheetDialogBinding implements ClickCallback.ClickHandler {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id alone and occupy slots 13 to 17 of the bindings array, after
        // the tagged views in slots 0 to 12. Their tags are therefore never cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sheet_title, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.type_payco_label, 15);
        sViewsWithIds.put(R.id.context_menu_tv, 16);
        sViewsWithIds.put(R.id.filled_exposed_dropdown, 17);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Bound only to the isGoogleStore flag; it receives no click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentPurchaseSelectSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index from 0 to 17 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseSelectSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves one observable slot, used for radioType as slot 0. The casts fix
        // which slot fills which field: for example, slot 0 is the root ConstraintLayout and slot
        // 12 is purchaseConfirm.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.view.View) bindings[14]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            );
        // After mapping, the tags on the views from slots 0 to 12 are cleared, so they hold no
        // binding tag once captured.
        this.itemDetail.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.parent.setTag(null);
        this.priceDetail.setTag(null);
        this.purchaseConfirm.setTag(null);
        this.radioGroup.setTag(null);
        this.typeCredit.setTag(null);
        this.typeGiftVoucherPayment.setTag(null);
        this.typeIap.setTag(null);
        this.typeMobilePayment.setTag(null);
        this.typePayco.setTag(null);
        this.typePaycoLayout.setTag(null);
        // Tags the root so that a later bind call on this view can find this binding.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickCallback(this, 8);
        mCallback6 = new ClickCallback(this, 6);
        mCallback4 = new ClickCallback(this, 4);
        mCallback2 = new ClickCallback(this, 2);
        mCallback7 = new ClickCallback(this, 7);
        mCallback5 = new ClickCallback(this, 5);
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new ClickCallback(this, 1);
        // Schedules the first full bind, which is also the only point where the click listeners
        // are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. That is enough because every update block in
                // executeBindings tests a mask that includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each numeric id matches the one passed to notifyPropertyChanged by the setter it routes
        // to. For example, 37 reaches setType, which notifies 37.
        if (29 == variableId) {
            setOnItemClick((io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener) variable);
        }
        else if (37 == variableId) {
            setType((io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType) variable);
        }
        else if (39 == variableId) {
            setViewmodel((io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel) variable);
        }
        else {
            // An unknown id changes nothing and reports false, so the caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClick(@Nullable io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener OnItemClick) {
        // The field is stored before the bit is set, so the rebind that follows reads the new
        // value.
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            // executeBindings never tests 0x2. The listener is read when a click happens, so the
            // rebind leaves the views as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType Type) {
        this.mType = Type;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, so setting the type updates no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Both of the masks used in executeBindings, 0x18 and 0x19, contain 0x8, so a new view
            // model refreshes the texts, the visibility and the radio group.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, radioType, is observed; a change in any other slot is reported as needing
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelRadioType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelRadioType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelRadioType, int fieldId) {
        // Only fieldId 0 marks radioType dirty. Returning true tells the caller that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a setter that runs during
        // this pass sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelCoinPurchaseButtonText = null;
        int viewmodelRadioTypeGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelRadioType = null;
        java.lang.String viewmodelCoinPriceText = null;
        java.lang.String viewmodelCoinText = null;
        boolean viewmodelIsGoogleStore = false;
        // These defaults are what the views receive when the view model or its LiveData is null.
        io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel viewmodel = mViewmodel;

        // 0x19 combines radioType, viewmodel and all. For example, if only radioType changed
        // (0x1), this block runs but the 0x18 blocks are skipped, so only the radio group is
        // updated.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.radioType
                    viewmodelRadioType = viewmodel.getRadioType();
                }
                // Moves observation of slot 0 to the current LiveData. When the view model is
                // null, it passes null.
                updateLiveDataRegistration(0, viewmodelRadioType);

                if (viewmodelRadioType != null) {
                    // read viewmodel.radioType.getValue()
                    viewmodelRadioTypeGetValue = safeUnbox(viewmodelRadioType.getValue());
                }
        }
        // Texts and the store flag depend only on the view model itself, so a radioType change
        // alone (0x1) does not reread them.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.coinText
                    viewmodelCoinText = viewmodel.getCoinText();
                    // read viewmodel.coinPriceText
                    viewmodelCoinPriceText = viewmodel.getCoinPriceText();
                    // read viewmodel.isGoogleStore
                    viewmodelIsGoogleStore = viewmodel.isGoogleStore();
                    // read viewmodel.coinPurchaseButtonText
                    viewmodelCoinPurchaseButtonText = viewmodel.getCoinPurchaseButtonText();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDetail, viewmodelCoinText);
            // Passes the isGoogleStore flag to the app's Bindings.visible adapter for mboundView7.
            io.drasavia.utils.Bindings.visible(this.mboundView7, viewmodelIsGoogleStore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceDetail, viewmodelCoinPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseConfirm, viewmodelCoinPurchaseButtonText);
        }
        // The listeners are fixed objects that do not depend on any variable, so they are attached
        // only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.purchaseConfirm.setOnClickListener(mCallback8);
            this.typeCredit.setOnClickListener(mCallback5);
            this.typeGiftVoucherPayment.setOnClickListener(mCallback7);
            this.typeIap.setOnClickListener(mCallback4);
            this.typeMobilePayment.setOnClickListener(mCallback6);
            this.typePayco.setOnClickListener(mCallback3);
            this.typePaycoLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The unboxed LiveData value is passed as the id of the button to check; with no view
            // model or no value, that is 0.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewmodelRadioTypeGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onItemClick
        io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener onItemClick = mOnItemClick;
        // onItemClick != null
        boolean onItemClickJavaLangObjectNull = false;
        boolean onItemClickCallbackArg0 = false;
        boolean onItemClickCallbackArg0CallbackArg_0 = false;
        boolean onItemClickCallbackArg0CallbackArg_1 = false;
        boolean onItemClickCallbackArg0CallbackArg_2 = false;
        boolean onItemClickCallbackArg0CallbackArg_3 = false;
        boolean onItemClickCallbackArg0CallbackArg_4 = false;
        boolean onItemClickCallbackArg0CallbackArg_5 = false;
        boolean onItemClickCallbackArg0CallbackArg_6 = false;

        switch(sourceId) {
            // Id 1 comes from mboundView1 and calls onCloseClicked, the only case that does not
            // report an item type.
            case 1: {
                onItemClickCallbackArg0CallbackArg_0 = onItemClick != null;
                // onItemClick != null
                onItemClickJavaLangObjectNull = onItemClickCallbackArg0CallbackArg_0;

                if (onItemClickJavaLangObjectNull) {

                    onItemClick.onCloseClicked(callbackArg_0);
                }
                break;
            }
            // Ids 2 and 3 both report payco: the payco layout and the payco radio button lead to
            // the same call.
            case 2: {

                onItemClickCallbackArg0CallbackArg_1 = onItemClick != null;
                io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType callbackArg_1 = io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType.payco;
                // onItemClick != null
                onItemClickJavaLangObjectNull = onItemClickCallbackArg0CallbackArg_1;

                if (onItemClickJavaLangObjectNull) {

                    onItemClick.onItemClicked(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 3: {

                onItemClickCallbackArg0CallbackArg_2 = onItemClick != null;
                io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType callbackArg_2 = io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType.payco;
                // onItemClick != null
                onItemClickJavaLangObjectNull = onItemClickCallbackArg0CallbackArg_2;

                if (onItemClickJavaLangObjectNull) {

                    onItemClick.onItemClicked(callbackArg_0, callbackArg_2);
                }
                break;
            }
            case 4: {

                onItemClickCallbackArg0CallbackArg_3 = onItemClick != null;
                io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType callbackArg_3 = io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType.iap;
                // onItemClick != null
                onItemClickJavaLangObjectNull = onItemClickCallbackArg0CallbackArg_3;

                if (onItemClickJavaLangObjectNull) {

                    onItemClick.onItemClicked(callbackArg_0, callbackArg_3);
                }
                break;
            }
            case 5: {

                onItemClickCallbackArg0CallbackArg_4 = onItemClick != null;
                io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType callbackArg_4 = io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType.credit;
                // onItemClick != null
                onItemClickJavaLangObjectNull = onItemClickCallbackArg0CallbackArg_4;

                if (onItemClickJavaLangObjectNull) {

                    onItemClick.onItemClicked(callbackArg_0, callbackArg_4);
                }
                break;
            }
            case 6: {

                onItemClickCallbackArg0CallbackArg_5 = onItemClick != null;
                io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType callbackArg_5 = io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType.mobile;
                // onItemClick != null
                onItemClickJavaLangObjectNull = onItemClickCallbackArg0CallbackArg_5;

                if (onItemClickJavaLangObjectNull) {

                    onItemClick.onItemClicked(callbackArg_0, callbackArg_5);
                }
                break;
            }
            case 7: {

                onItemClickCallbackArg0CallbackArg_6 = onItemClick != null;
                io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType callbackArg_6 = io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType.gift;
                // onItemClick != null
                onItemClickJavaLangObjectNull = onItemClickCallbackArg0CallbackArg_6;

                if (onItemClickJavaLangObjectNull) {

                    onItemClick.onItemClicked(callbackArg_0, callbackArg_6);
                }
                break;
            }
            // Id 8 comes from purchaseConfirm and reports the purchase type, not a payment method.
            case 8: {

                onItemClickCallbackArg0 = onItemClick != null;
                io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType callbackArg_7 = io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType.purchase;
                // onItemClick != null
                onItemClickJavaLangObjectNull = onItemClickCallbackArg0;

                if (onItemClickJavaLangObjectNull) {

                    onItemClick.onItemClicked(callbackArg_0, callbackArg_7);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 viewmodel.radioType, 0x2 onItemClick, 0x4 type, 0x8 viewmodel, 0x10 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
