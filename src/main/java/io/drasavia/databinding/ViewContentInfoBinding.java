/*
 * Declares the view fields and the bindable ContentItem for a content-info layout, while the
 * subclass supplies setData and the view updates. The constructor stores the four views it
 * receives. The static inflate and bind overloads either use the default binding component or take
 * one explicitly, and all of them resolve the same layout resource through ViewDataBinding.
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

import com.google.android.material.chip.ChipGroup;

import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.component.FlowLayout;

public abstract class ViewContentInfoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FlowLayout comicInfoAuthorLayout;
    @NonNull
    public final ImageView comicInfoClose;
    @NonNull
    public final ChipGroup comicInfoGenreLayout;
    @NonNull
    public final TextView comicInfoUpdate;
    // variables
    @Bindable
    protected ContentItem mData;

    /**
     * Initializes all the view fields.
     */
    public ViewContentInfoBinding(Object bindingComponent, View root, int localFieldCount
        , FlowLayout comicInfoAuthorLayout
        , ImageView comicInfoClose
        , ChipGroup comicInfoGenreLayout
        , TextView comicInfoUpdate
    ) {
        // localFieldCount tells the base class how many observable fields it may track.
        super(bindingComponent, root, localFieldCount);
        this.comicInfoAuthorLayout = comicInfoAuthorLayout;
        this.comicInfoClose = comicInfoClose;
        this.comicInfoGenreLayout = comicInfoGenreLayout;
        this.comicInfoUpdate = comicInfoUpdate;
    }
    /**
     * An implementation stores the item, marks it dirty and requests a rebind, so the views change
     * only on the next binding pass.
     */
    public abstract void setData(@Nullable ContentItem Data);
    /**
     * Returns the data to display with this binder.
     * @return io.drasavia.model.item.ContentItem
     */
    @Nullable
    public ContentItem getData() {
        // This returns the last value given to setData, or null if setData has not been called.
        return mData;
    }

    /**
     * Returns the ViewContentInfoBinding available in this layout.
     */
    @NonNull
    public static ViewContentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass the default one from DataBindingUtil to the
        // variant that takes a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns the ViewContentInfoBinding available in this layout.
     */
    @NonNull
    public static ViewContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns the ViewContentInfoBinding available in this layout.
     */
    public static ViewContentInfoBinding bind(@NonNull View view) {
        // This binds a view that is already inflated from this layout rather than inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewContentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding, and attachToRoot decides
        // whether the result is added to root.
        return (ViewContentInfoBinding) ViewDataBinding.inflateInternal(inflater, 2131558795, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewContentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This inflates without a parent and does not attach the result.
        return (ViewContentInfoBinding) ViewDataBinding.inflateInternal(inflater, 2131558795, null, false, bindingComponent);
    }
    @Deprecated
    public static ViewContentInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewContentInfoBinding)bind(bindingComponent, view, 2131558795);
    }
}
