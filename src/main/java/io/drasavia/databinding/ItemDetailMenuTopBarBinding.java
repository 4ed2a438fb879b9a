/*
 * Declares the abstract data binding for the item_detail_menu_top_bar layout: a back image, a
 * chapter title text, a RelativeLayout container, a subscribed image, and one bindable
 * ChapterItem. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout,
 * and every bind overload ends in ViewDataBinding.bind with it. Overloads without a component take
 * the default from DataBindingUtil. The concrete subclass implements setData and decides how the
 * ChapterItem reaches the views; this class only holds the views and the current item.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.model.item.ChapterItem;

public abstract class ItemDetailMenuTopBarBinding extends ViewDataBinding {
    @NonNull

    public final ImageView viewerMenuTopBack;

    @NonNull

    public final TextView viewerMenuTopChapterTitle;

    @NonNull

    public final RelativeLayout viewerMenuTopLayout;

    @NonNull

    public final ImageView viewerMenuTopSubscribed;

    /**
     * Only the subclass's setData writes this field, and getData returns it unchanged, so it stays
     * null until setData is called.
     */
    @Bindable

    protected ChapterItem mData;

    /**
     * The view arguments are stored once in final fields; _localFieldCount tells ViewDataBinding
     * how many observable fields it must track, and the concrete subclass passes 0.
     */
    public ItemDetailMenuTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView viewerMenuTopBack, TextView viewerMenuTopChapterTitle,
                                          RelativeLayout viewerMenuTopLayout, ImageView viewerMenuTopSubscribed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewerMenuTopBack = viewerMenuTopBack;
        this.viewerMenuTopChapterTitle = viewerMenuTopChapterTitle;
        this.viewerMenuTopLayout = viewerMenuTopLayout;
        this.viewerMenuTopSubscribed = viewerMenuTopSubscribed;
    }

    public abstract void setData(@Nullable ChapterItem data);

    @Nullable
    public ChapterItem getData() {
        return mData;
    }

    @NonNull

    public static ItemDetailMenuTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component, so the caller must add the returned
        // root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    public static ItemDetailMenuTopBarBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ItemDetailMenuTopBarBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDetailMenuTopBarBinding>inflateInternal(inflater, R.layout.item_detail_menu_top_bar, root, attachToRoot, component);
    }

    @NonNull

    @Deprecated
    public static ItemDetailMenuTopBarBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // A null root and false mean the view is never attached here, whatever the component.
        return ViewDataBinding.<ItemDetailMenuTopBarBinding>inflateInternal(inflater, R.layout.item_detail_menu_top_bar, null, false, component);
    }

    public static ItemDetailMenuTopBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDetailMenuTopBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_detail_menu_top_bar, so the binding
        // created for that layout is this type.
        return (ItemDetailMenuTopBarBinding)bind(component, view, R.layout.item_detail_menu_top_bar);
    }
}
