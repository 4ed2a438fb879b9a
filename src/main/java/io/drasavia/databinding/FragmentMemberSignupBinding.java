/*
 * Gives typed, final references to the views of the member signup screen plus one nullable
 * EditTextViewModel, and provides static bind and inflate entry points. Each public overload
 * without a component argument adds DataBindingUtil.getDefaultComponent() and forwards to a
 * deprecated overload. That overload calls ViewDataBinding.bind or inflateInternal with one shared
 * layout constant. The constructor only stores the view references a subclass passes in, while
 * setViewModel and all view updates live in the subclasses.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel;

public abstract class FragmentMemberSignupBinding extends ViewDataBinding {

    /**
     * Subclasses build this from the root view of an included layout, and they pass null when that
     * root wasn't found.
     */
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
    public final View divider03;
    @NonNull
    public final View divider04;
    @NonNull
    public final View divider05;
    @NonNull
    public final TextView email;
    @NonNull
    public final TextView emailCaption;
    @NonNull
    public final LinearLayout layoutPassword;
    @NonNull
    public final LinearLayout layoutRetypePassword;
    @NonNull
    public final EditText nickname;
    @NonNull
    public final TextView nicknameCaption;
    @NonNull
    public final EditText password;
    @NonNull
    public final TextView passwordCaption;
    @NonNull
    public final ImageView passwordRetypeToggle;
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final TextView privacyPolicy;
    @NonNull
    public final EditText retypePassword;
    @NonNull
    public final TextView retypePasswordCaption;
    @NonNull
    public final LinearLayout signupDescriptionLayout;
    @NonNull
    public final TextView signupEmail;
    @NonNull
    public final TextView signupErrorMessage;
    @NonNull
    public final LinearLayout signupErrorMessageLayout;
    @NonNull
    public final View spacer;
    @NonNull
    public final ImageView stepImage;
    @NonNull
    public final TextView termsOfUse;
    @NonNull
    public final RelativeLayout termsOfUsePolicyLayout;
    @Bindable
    protected EditTextViewModel mViewModel;

    /**
     * Arguments are positional and many share a type (View, TextView, EditText, LinearLayout), so
     * a subclass that swaps two of them still compiles but binds the wrong views. localFieldCount
     * tells the base class how many observable fields the subclass watches, and the subclasses
     * pass 1.
     */
    public FragmentMemberSignupBinding(Object bindingComponent, View view, int localFieldCount, ComponentAppbarBinding componentAppbar, ConstraintLayout container, ComposeView descriptionComposeView, View divider01, View divider02, View divider03, View divider04, View divider05, TextView email, TextView emailCaption, LinearLayout layoutPassword, LinearLayout layoutRetypePassword, EditText nickname, TextView nicknameCaption, EditText password, TextView passwordCaption, ImageView passwordRetypeToggle, ImageView passwordToggle, TextView privacyPolicy, EditText retypePassword, TextView retypePasswordCaption, LinearLayout signupDescriptionLayout, TextView signupEmail, TextView signupErrorMessage, LinearLayout signupErrorMessageLayout, View spacer, ImageView stepImage, TextView termsOfUse, RelativeLayout termsOfUsePolicyLayout) {
        super(bindingComponent, view, localFieldCount);
        this.componentAppbar = componentAppbar;
        this.container = container;
        this.descriptionComposeView = descriptionComposeView;
        this.divider01 = divider01;
        this.divider02 = divider02;
        this.divider03 = divider03;
        this.divider04 = divider04;
        this.divider05 = divider05;
        this.email = email;
        this.emailCaption = emailCaption;
        this.layoutPassword = layoutPassword;
        this.layoutRetypePassword = layoutRetypePassword;
        this.nickname = nickname;
        this.nicknameCaption = nicknameCaption;
        this.password = password;
        this.passwordCaption = passwordCaption;
        this.passwordRetypeToggle = passwordRetypeToggle;
        this.passwordToggle = passwordToggle;
        this.privacyPolicy = privacyPolicy;
        this.retypePassword = retypePassword;
        this.retypePasswordCaption = retypePasswordCaption;
        this.signupDescriptionLayout = signupDescriptionLayout;
        this.signupEmail = signupEmail;
        this.signupErrorMessage = signupErrorMessage;
        this.signupErrorMessageLayout = signupErrorMessageLayout;
        this.spacer = spacer;
        this.stepImage = stepImage;
        this.termsOfUse = termsOfUse;
        this.termsOfUsePolicyLayout = termsOfUsePolicyLayout;
    }

    @NonNull
    public static FragmentMemberSignupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Goes through the two-argument overload, which inflates with a null parent and
        // attachToParent false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null is accepted, and the subclasses then treat the button state as inactive.
     */
    public abstract void setViewModel(@Nullable EditTextViewModel editTextViewModel);

    public static FragmentMemberSignupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public EditTextViewModel getViewModel() {
        // Returns the last value handed to setViewModel, or null before the first call.
        return mViewModel;
    }

    @Deprecated
    public static FragmentMemberSignupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout constant belonging to this class. The same constant
        // appears in both inflateInternal calls, so changing one means changing all three.
        return (FragmentMemberSignupBinding) ViewDataBinding.bind(bindingComponent, view, 2131558528);
    }

    @NonNull
    public static FragmentMemberSignupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true the inflated root is added to viewGroup; with false,
        // viewGroup only supplies layout parameters.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMemberSignupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(layoutInflater, 2131558528, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMemberSignupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Passes a null parent, so the root gets no layout parameters from a container until it is
        // added to one.
        return ViewDataBinding.inflateInternal(layoutInflater, 2131558528, null, false, bindingComponent);
    }
}
