/*
 * Declares the data-binding contract for the fragment_member_signin layout: final references to
 * its views, plus two bindable variables, a PkcSignInFragment and an IdpViewModel. The class is
 * abstract, and FragmentMemberSigninBindingImpl supplies the setters and the binding logic. The
 * static inflate and bind overloads route through ViewDataBinding, which builds the binding
 * registered for this layout id. The non-deprecated overloads fill in DataBindingUtil's default
 * component and then call the deprecated ones that take a component, so those are where every path
 * ends.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.myaccount.sign.IdpIconComponentLayout;
import io.drasavia.ui.main.account.myaccount.sign.PkcSignInFragment;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel;

public abstract class FragmentMemberSigninBinding extends ViewDataBinding {
    @NonNull
    public final ComponentAppbarBinding componentAppbar;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ComposeView descriptionComposeView;
    @NonNull
    public final View divider01;
    @NonNull
    public final View divider02;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final TextView findPasswordButton;
    @NonNull
    public final IdpIconComponentLayout idpIconInclude;
    @NonNull
    public final EditText loginEmail;
    @NonNull
    public final TextView loginEmailButton;
    @NonNull
    public final EditText loginPassword;
    @NonNull
    public final TextView withEmail;
    @NonNull
    public final TextView withEmailDescription;
    @NonNull
    public final LinearLayout withEmailLayout;
    @NonNull
    public final TextView withEmailOr;
    @NonNull
    public final TextView withOr;
    /**
     * Read by the implementation's click callback when the email sign-in button is clicked. While
     * it is null, such clicks do nothing.
     */
    @Bindable
    protected PkcSignInFragment mFragment;
    /**
     * Exposed through getViewModel. The implementation's setter only stores this value.
     */
    @Bindable
    protected IdpViewModel mViewModel;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then stores
     * each view. The implementation passes 0 as the count and its onFieldChange always returns
     * false.
     */
    public FragmentMemberSigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComponentAppbarBinding componentAppbar, ConstraintLayout container, ComposeView descriptionComposeView,
            View divider01, View divider02, TextView errorMessage, TextView findPasswordButton,
            IdpIconComponentLayout idpIconInclude, EditText loginEmail, TextView loginEmailButton,
            EditText loginPassword, TextView withEmail, TextView withEmailDescription, LinearLayout withEmailLayout,
            TextView withEmailOr, TextView withOr) {
        super(_bindingComponent, _root, _localFieldCount);
        this.componentAppbar = componentAppbar;
        this.container = container;
        this.descriptionComposeView = descriptionComposeView;
        this.divider01 = divider01;
        this.divider02 = divider02;
        this.errorMessage = errorMessage;
        this.findPasswordButton = findPasswordButton;
        this.idpIconInclude = idpIconInclude;
        this.loginEmail = loginEmail;
        this.loginEmailButton = loginEmailButton;
        this.loginPassword = loginPassword;
        this.withEmail = withEmail;
        this.withEmailDescription = withEmailDescription;
        this.withEmailLayout = withEmailLayout;
        this.withEmailOr = withEmailOr;
        this.withOr = withOr;
    }

    /**
     * Abstract so that the implementation can mark the fragment dirty and request a rebind when it
     * changes.
     */
    public abstract void setFragment(@Nullable PkcSignInFragment fragment);

    @Nullable
    public PkcSignInFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable IdpViewModel viewModel);

    @Nullable
    public IdpViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    @NonNull
    public static FragmentMemberSigninBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMemberSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding matched to it. With
        // attachToRoot false, a non-null root still supplies layout params.
        return ViewDataBinding.<FragmentMemberSigninBinding>inflateInternal(inflater, R.layout.fragment_member_signin, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentMemberSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberSigninBinding>inflateInternal(inflater, R.layout.fragment_member_signin, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentMemberSigninBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMemberSigninBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view holds fragment_member_signin; the layout id is passed so that
        // the matching binding is built.
        return (FragmentMemberSigninBinding)bind(component, view, R.layout.fragment_member_signin);
    }
}
