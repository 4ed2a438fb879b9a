/*
 * Declares the binding for the cell_expire_coin layout: it holds the expireCoin text view and a
 * bindable CoinExpireItem, and leaves setData to a subclass. The static inflate and bind methods
 * fill in the library's default component and pass the layout id to ViewDataBinding, which returns
 * the binding made for that layout.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.CoinExpireItem;

public abstract class CellExpireCoinBinding extends ViewDataBinding {
    @NonNull
    public final TextView expireCoin;
    /**
     * Null until setData is called; getData returns it as is.
     */
    @Bindable
    protected CoinExpireItem mData;

    public CellExpireCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView expireCoin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expireCoin = expireCoin;
    }

    /**
     * Implementations store the item and schedule a rebind of the views.
     */
    public abstract void setData(@Nullable CoinExpireItem data);

    @Nullable
    public CoinExpireItem getData() {
        return mData;
    }

    @NonNull
    public static CellExpireCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellExpireCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout parameters and the view is not
        // added to it.
        return ViewDataBinding.<CellExpireCoinBinding>inflateInternal(inflater,
                io.drasavia.R.layout.cell_expire_coin, root, attachToRoot, component);
    }

    @NonNull
    public static CellExpireCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellExpireCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root view to a
        // container.
        return ViewDataBinding.<CellExpireCoinBinding>inflateInternal(inflater, io.drasavia.R.layout.cell_expire_coin, null, false, component);
    }

    public static CellExpireCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellExpireCoinBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, looking it up against the cell_expire_coin layout id.
        return (CellExpireCoinBinding)bind(component, view, io.drasavia.R.layout.cell_expire_coin);
    }
}
