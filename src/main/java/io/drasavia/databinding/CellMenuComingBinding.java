/*
 * Declares the binding type for a "coming" menu card: nine views held as public final fields, plus
 * @Bindable fields for the ContentItem and a ContentActivityCallback listener that the subclass
 * fills through the abstract setters. The static inflate overloads create the layout, and bind
 * attaches to an existing view; each overload without a component argument uses DataBindingUtil's
 * default component. The getters return the last value stored by the subclass's setters, or null
 * before any is set.
 */
package io.drasavia.databinding;

import recycler.ContentActivityCallback;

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

public abstract class CellMenuComingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView comicRoundimage;

    @NonNull
    public final TextView menuComingAuthorText;

    @NonNull
    public final RelativeLayout menuComingBottomLayout;

    @NonNull
    public final TextView menuComingBottomText;

    @NonNull
    public final TextView menuComingCommentText;

    @NonNull
    public final RelativeLayout menuComingInfoLayout;

    @NonNull
    public final TextView menuComingInfoText;

    @NonNull
    public final TextView menuComingRemainedText;

    @NonNull
    public final TextView menuComingTitleText;

    /**
     * Holds the item shown on the card; the subclass writes it in setData before it marks the data
     * dirty.
     */
    @Bindable
    protected io.drasavia.model.item.ContentItem mData;

    /**
     * Holds the callback given to setListener; this type only stores it and exposes it through
     * getListener.
     */
    @Bindable
    protected ContentActivityCallback mListener;

    /**
     * The subclass resolves every view before calling this constructor, so none of the final
     * fields is left unassigned.
     */
    public CellMenuComingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView comicRoundimage,
            TextView menuComingAuthorText, RelativeLayout menuComingBottomLayout, TextView menuComingBottomText,
            TextView menuComingCommentText, RelativeLayout menuComingInfoLayout, TextView menuComingInfoText, TextView menuComingRemainedText,
            TextView menuComingTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicRoundimage = comicRoundimage;
        this.menuComingAuthorText = menuComingAuthorText;
        this.menuComingBottomLayout = menuComingBottomLayout;
        this.menuComingBottomText = menuComingBottomText;
        this.menuComingCommentText = menuComingCommentText;
        this.menuComingInfoLayout = menuComingInfoLayout;
        this.menuComingInfoText = menuComingInfoText;
        this.menuComingRemainedText = menuComingRemainedText;
        this.menuComingTitleText = menuComingTitleText;
    }

    public abstract void setData(@Nullable io.drasavia.model.item.ContentItem Data);

    @Nullable
    public io.drasavia.model.item.ContentItem getData() {
        return mData;
    }

    public abstract void setListener(@Nullable ContentActivityCallback Listener);

    @Nullable
    public ContentActivityCallback getListener() {
        return mListener;
    }

    @NonNull
    public static CellMenuComingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload adds the default component and forwards, so callers without a custom
        // component get the usual behaviour.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellMenuComingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast holds only if the layout id produces this binding type; any other result makes
        // Java throw ClassCastException.
        return (CellMenuComingBinding) ViewDataBinding.inflateInternal(inflater, 2131558451, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static CellMenuComingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellMenuComingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a view that is not attached, which the
        // caller places itself.
        return (CellMenuComingBinding) ViewDataBinding.inflateInternal(inflater, 2131558451, null, false, bindingComponent);
    }

    public static CellMenuComingBinding bind(@NonNull View view) {
        // Uses the default component, so a view inflated without data binding support does not get
        // a custom one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellMenuComingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CellMenuComingBinding) bind(bindingComponent, view, 2131558451);
    }
}
