/*
 * Declares the abstract data binding for the item_imageview layout: a ComposeView, a reload button
 * image, a ConstraintLayout container and a TouchImageView. It declares no bindable variable, so
 * it only exposes these views. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * item_imageview, and every bind overload ends in ViewDataBinding.bind with it. Overloads without
 * a component take the default from DataBindingUtil.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.chapter.contentviewer.controller.TouchImageView;

public abstract class ItemImageviewBinding extends ViewDataBinding {
    @NonNull

    public final ComposeView composeView;

    @NonNull

    public final AppCompatImageView imageReloadBtn;

    @NonNull

    public final ConstraintLayout imageRoot;

    @NonNull

    public final TouchImageView imageView;

    /**
     * The four views are stored once in final fields; _localFieldCount goes to ViewDataBinding,
     * which tracks that many observable fields.
     */
    public ItemImageviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ComposeView composeView, AppCompatImageView imageReloadBtn, ConstraintLayout imageRoot,
                                   TouchImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.imageReloadBtn = imageReloadBtn;
        this.imageRoot = imageRoot;
        this.imageView = imageView;
    }

    @NonNull

    public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and the caller must add it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot true adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding that data binding creates for item_imageview, typed as this class.
        return ViewDataBinding.<ItemImageviewBinding>inflateInternal(inflater, R.layout.item_imageview, root, attachToRoot, component);
    }

    @NonNull

    @Deprecated
    public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // A null root with false means the view is never attached here.
        return ViewDataBinding.<ItemImageviewBinding>inflateInternal(inflater, R.layout.item_imageview, null, false, component);
    }

    public static ItemImageviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemImageviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_imageview, so the binding for that layout is
        // this type.
        return (ItemImageviewBinding)bind(component, view, R.layout.item_imageview);
    }
}
