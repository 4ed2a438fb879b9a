/*
 * Declares the binding for the cell_home_banner_top layout, exposing the badge layout, banner
 * image and image layout views and a bindable ElementItem. The subclass implements setData. The
 * static inflate and bind methods default the component and hand the layout id to ViewDataBinding,
 * which returns the binding made for that layout.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ElementItem;

public abstract class CellHomeBannerTopBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout homeBannerTopBadgeLayout;
    @NonNull
    public final ImageView homeBannerTopImage;
    @NonNull
    public final RelativeLayout homeBannerTopImageLayout;
    /**
     * Null until setData runs; click handling in the subclass skips the call when it is null.
     */
    @Bindable
    protected ElementItem mData;

    /**
     * The three views are passed in by the subclass, which finds the two layouts by resource id
     * and the image by its binding index.
     */
    public CellHomeBannerTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout homeBannerTopBadgeLayout, ImageView homeBannerTopImage,
            RelativeLayout homeBannerTopImageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeBannerTopBadgeLayout = homeBannerTopBadgeLayout;
        this.homeBannerTopImage = homeBannerTopImage;
        this.homeBannerTopImageLayout = homeBannerTopImageLayout;
    }

    public abstract void setData(@Nullable ElementItem data);

    @Nullable
    public ElementItem getData() {
        return mData;
    }

    @NonNull
    public static CellHomeBannerTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellHomeBannerTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CellHomeBannerTopBinding>inflateInternal(inflater,
                io.drasavia.R.layout.cell_home_banner_top, root, attachToRoot, component);
    }

    @NonNull
    public static CellHomeBannerTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellHomeBannerTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller adds the root view to a container itself.
        return ViewDataBinding.<CellHomeBannerTopBinding>inflateInternal(inflater, io.drasavia.R.layout.cell_home_banner_top, null, false, component);
    }

    public static CellHomeBannerTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellHomeBannerTopBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, using the cell_home_banner_top layout id.
        return (CellHomeBannerTopBinding)bind(component, view, io.drasavia.R.layout.cell_home_banner_top);
    }
}
