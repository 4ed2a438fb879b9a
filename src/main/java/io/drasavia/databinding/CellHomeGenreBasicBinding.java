/*
 * Abstract binding type for the cell_home_genre_basic layout that holds one ElementItem as its
 * data. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with that layout id. The overloads without a component pass DataBindingUtil's default component.
 * Subclasses implement setData; the shown implementation stores the item and schedules a rebind.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ElementItem;

public abstract class CellHomeGenreBasicBinding extends ViewDataBinding {
    @NonNull
    public static CellHomeGenreBasicBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component taken from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellHomeGenreBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes no parent and no attach, so the inflated view comes back detached.
        return (CellHomeGenreBasicBinding)ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.cell_home_genre_basic, null, false, bindingComponent);
    }

    @NonNull
    public static CellHomeGenreBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellHomeGenreBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes root and attachToRoot straight through.
        return (CellHomeGenreBasicBinding)ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.cell_home_genre_basic, root, attachToRoot, bindingComponent);
    }

    public static CellHomeGenreBasicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellHomeGenreBasicBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds an already inflated view against this layout id and casts the result.
        return (CellHomeGenreBasicBinding)bind(bindingComponent, view, io.drasavia.R.layout.cell_home_genre_basic);
    }

    @Bindable
    protected ElementItem mData;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged; the implementation passes 0.
     */
    public CellHomeGenreBasicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * @return data
     */
    @Nullable
    public ElementItem getData() {
      // Returns the last value given to setData, which may be null.
      return mData;
    }

    public abstract void setData(@Nullable ElementItem data);
}
