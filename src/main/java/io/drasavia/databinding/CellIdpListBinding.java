/*
 * Abstract binding for cell_idp_list with three bindable variables: an IdpItem as data, an
 * IdpProcessListener, and an IdpViewModel. The static inflate and bind overloads all pass the
 * layout id to ViewDataBinding, and fill in DataBindingUtil's default component when none is
 * given. The constructor takes the two views the layout exposes by id, the icon ImageView and the
 * ConstraintLayout. Subclasses implement the three setters.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.ui.component.IdpItem;
import io.drasavia.ui.main.account.myaccount.IdpProcessListener;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel;

public abstract class CellIdpListBinding extends ViewDataBinding {
    @NonNull
    public static CellIdpListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellIdpListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach.
        return (CellIdpListBinding)ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.cell_idp_list, null, false, bindingComponent);
    }

    @NonNull
    public static CellIdpListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellIdpListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes root and attachToRoot through unchanged.
        return (CellIdpListBinding)ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.cell_idp_list, root, attachToRoot, bindingComponent);
    }

    public static CellIdpListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellIdpListBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds an existing view against the cell_idp_list id and casts the result.
        return (CellIdpListBinding)bind(bindingComponent, view, io.drasavia.R.layout.cell_idp_list);
    }

    /**
     * In the implementation this supplies the icon, the name and the state label.
     */
    @Bindable
    protected IdpItem mData;

    /**
     * In the implementation this receives clicks together with mData.
     */
    @Bindable
    protected IdpProcessListener mListener;

    @Bindable
    protected IdpViewModel mViewModel;

    /**
     * The implementation passes mapped views 1 and 0 as appleIconImageview and idpAppleLayout.
     */
    public CellIdpListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView appleIconImageview, @NonNull ConstraintLayout idpAppleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appleIconImageview = appleIconImageview;
        this.idpAppleLayout = idpAppleLayout;
    }

    public abstract void setData(@Nullable IdpItem data);

    /**
     * @return data
     */
    @Nullable
    public IdpItem getData() {
      // May be null until setData is called.
      return mData;
    }

    public abstract void setListener(@Nullable IdpProcessListener listener);

    /**
     * @return listener
     */
    @Nullable
    public IdpProcessListener getListener() {
      return mListener;
    }

    public abstract void setViewModel(@Nullable IdpViewModel viewModel);

    /**
     * @return viewModel
     */
    @Nullable
    public IdpViewModel getViewModel() {
      return mViewModel;
    }

    @NonNull
    public final ImageView appleIconImageview;

    @NonNull
    public final ConstraintLayout idpAppleLayout;
}
