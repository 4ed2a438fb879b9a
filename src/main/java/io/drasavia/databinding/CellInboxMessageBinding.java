/*
 * Declares the typed view handles and the data variable for one message row of the inbox, plus the
 * static factories that inflate or attach that row layout. The five views are handed in by a
 * subclass and stay fixed for the binding's lifetime, while setData is left to the subclass to
 * record and apply. Every factory passes the same layout id to ViewDataBinding, and the overloads
 * without a component use DataBindingUtil's default one.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.MessageItem;

public abstract class CellInboxMessageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView inboxDate;
    @NonNull
    public final android.widget.TextView inboxGiftDescription;
    @NonNull
    public final io.drasavia.library.view.image.RoundImageView inboxImageview;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout inboxMessageLayout;
    @NonNull
    public final android.widget.TextView inboxTitle;
    // variables
    @Bindable
    protected MessageItem mData;


    /**
     * Arguments are positional and three of them are TextViews, so a subclass passing those in a
     * different order still compiles but binds the wrong views.
     */
    public CellInboxMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView inboxDate
        , android.widget.TextView inboxGiftDescription
        , io.drasavia.library.view.image.RoundImageView inboxImageview
        , androidx.constraintlayout.widget.ConstraintLayout inboxMessageLayout
        , android.widget.TextView inboxTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inboxDate = inboxDate;
        this.inboxGiftDescription = inboxGiftDescription;
        this.inboxImageview = inboxImageview;
        this.inboxMessageLayout = inboxMessageLayout;
        this.inboxTitle = inboxTitle;
    }
    public abstract void setData(@Nullable io.drasavia.model.MessageItem data);
    @Nullable
    public io.drasavia.model.MessageItem getData() {
        // Returns only what the subclass last stored, so it is null until data has been set.
        return mData;
    }

    @NonNull
    public static CellInboxMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CellInboxMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so the layout id must name the layout this binding
        // belongs to.
        return (CellInboxMessageBinding) ViewDataBinding.inflateInternal(inflater, 2131558471, root, attachToRoot, component);
    }
    @NonNull
    public static CellInboxMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CellInboxMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached row that the caller must add
        // to a parent itself.
        return (CellInboxMessageBinding) ViewDataBinding.inflateInternal(inflater, 2131558471, null, false, component);
    }
    public static CellInboxMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellInboxMessageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps views already inflated from this layout instead of inflating new ones; the result
        // is cast to this type.
        return (CellInboxMessageBinding) ViewDataBinding.bind(component, view, 2131558471);
    }
}
