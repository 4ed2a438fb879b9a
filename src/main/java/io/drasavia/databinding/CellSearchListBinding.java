/*
 * Declares the views and the bindable ContentItem of a search-result row: a clickable
 * ConstraintLayout, a RoundImageView for the cover and an ImageView for the age mark. The
 * generated subclass implements setData and fills these views along with further private ones. The
 * static bind and inflate helpers all pass one layout id to ViewDataBinding, and the shorter
 * overloads add DataBindingUtil's default component.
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

import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ContentItem;

public abstract class CellSearchListBinding extends ViewDataBinding {
    /**
     * The subclass attaches its click listener to this layout.
     */
    @NonNull
    public final ConstraintLayout comicLayout;
    @NonNull
    public final RoundImageView comicRoundimage;
    /**
     * Filled by the subclass from the item's restricted age.
     */
    @NonNull
    public final ImageView libraryAge;
    /**
     * Null until setData is called. The subclass reads it both when binding and when handling a
     * click.
     */
    @Bindable
    protected ContentItem mData;

    public CellSearchListBinding(Object object, View view, int i, ConstraintLayout constraintLayout, RoundImageView roundImageView, ImageView imageView) {
        super(object, view, i);
        this.comicLayout = constraintLayout;
        this.comicRoundimage = roundImageView;
        this.libraryAge = imageView;
    }

    public static CellSearchListBinding bind(@NonNull View view) { return bind(view, DataBindingUtil.getDefaultComponent()); }

    @Nullable
    public ContentItem getData() { return this.mData; }

    @NonNull
    public static CellSearchListBinding inflate(@NonNull LayoutInflater layoutInflater) { return inflate(layoutInflater, DataBindingUtil.getDefaultComponent()); }

    public abstract void setData(@Nullable ContentItem contentItem);

    @Deprecated
    public static CellSearchListBinding bind(@NonNull View view, @Nullable Object object) {
        // The cast requires the view to come from the layout with this id.
        return (CellSearchListBinding) ViewDataBinding.bind(object, view, 2131558458);
    }

    @Deprecated
    @NonNull
    public static CellSearchListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // Inflated with no parent and not attached.
        return (CellSearchListBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558458, null, false, object);
    }

    @NonNull
    public static CellSearchListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellSearchListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object object) {
        // viewGroup supplies the layout params, and z decides whether the row is attached to it.
        return (CellSearchListBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558458, viewGroup, z, object);
    }
}
