/*
 * Declares the text view, the remove-button view and the bindable String of a search-history row.
 * The concrete subclass implements setData and writes the string into the text view. Every static
 * bind and inflate method uses one layout id, and the shorter overloads supply DataBindingUtil's
 * default component before delegating to the deprecated variants.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CellSearchHistoryBinding extends ViewDataBinding {
    /**
     * Holds the history entry shown in searchHeaderText, and is null until something is set.
     */
    @Bindable
    protected String mData;
    @NonNull
    public final TextView searchHeaderText;
    /**
     * The generated subclass never writes to this view; it only finds it by id.
     */
    @NonNull
    public final ImageView searchRemoveBtn;

    public CellSearchHistoryBinding(Object object, View view, int i, TextView textView, ImageView imageView) {
        super(object, view, i);
        this.searchHeaderText = textView;
        this.searchRemoveBtn = imageView;
    }

    public static CellSearchHistoryBinding bind(@NonNull View view) { return bind(view, DataBindingUtil.getDefaultComponent()); }

    @Nullable
    public String getData() { return this.mData; }

    @NonNull
    public static CellSearchHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) { return inflate(layoutInflater, DataBindingUtil.getDefaultComponent()); }

    public abstract void setData(@Nullable String string);

    @Deprecated
    public static CellSearchHistoryBinding bind(@NonNull View view, @Nullable Object object) {
        // The cast requires the view to have been inflated from the layout with this id.
        return (CellSearchHistoryBinding) ViewDataBinding.bind(object, view, 2131558457);
    }

    @Deprecated
    @NonNull
    public static CellSearchHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // Inflated with no parent and not attached.
        return (CellSearchHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558457, null, false, object);
    }

    @NonNull
    public static CellSearchHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellSearchHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object object) {
        // viewGroup supplies the layout params, and z decides whether the row is attached to it.
        return (CellSearchHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558457, viewGroup, z, object);
    }
}
