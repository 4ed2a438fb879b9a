/*
 * Holds the views of the component_idp_list layout, a LinearLayout root with a connected-account
 * TextView and a RecyclerView, and offers static factories to obtain it. Every inflate and bind
 * overload ends in inflateInternal or ViewDataBinding.bind with R.layout.component_idp_list. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(), and the
 * concrete subclass does the view lookup.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.drasavia.R;

public abstract class ComponentIdpListBinding extends ViewDataBinding {
    @NonNull
    public final TextView connectedAccount;
    @NonNull
    public final LinearLayout idpComponent;
    @NonNull
    public final RecyclerView recyclerview;

    public ComponentIdpListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView connectedAccount
            , LinearLayout idpComponent
            , RecyclerView recyclerview
    ) {
        // The views arrive already located by the subclass, so the fields are only assigned here.
        super(_bindingComponent, _root, _localFieldCount);
        this.connectedAccount = connectedAccount;
        this.idpComponent = idpComponent;
        this.recyclerview = recyclerview;
    }


    @NonNull
    public static ComponentIdpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentIdpListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComponentIdpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This overload inflates without a parent, so the root is not attached and gets no parent
        // layout params.
        return inflateInternal(inflater, R.layout.component_idp_list, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ComponentIdpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.component_idp_list, root, attachToRoot, bindingComponent);
    }

    public static ComponentIdpListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComponentIdpListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from component_idp_list; the layout id is passed
        // so that the matching binding class is chosen.
        return (ComponentIdpListBinding) bind(bindingComponent, view, R.layout.component_idp_list);
    }
}
