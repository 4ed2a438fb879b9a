/*
 * Holds final references to the seven views of the signup-complete screen, including a nested app
 * bar binding, with no view model or bindable variable. The overloads without a component argument
 * add DataBindingUtil's default component and forward to deprecated overloads. Those call
 * ViewDataBinding.bind or inflateInternal with one shared layout constant, which differs from the
 * signup screen's.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMemberSignupCompleteBinding extends ViewDataBinding {

    @NonNull
    public final TextView completeButton;
    @NonNull
    public final ImageView completeImage;
    /**
     * A nested binding for the included app bar rather than a plain view.
     */
    @NonNull
    public final ComponentAppbarBinding componentAppbar;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final LinearLayout signupCompleteLayout;
    @NonNull
    public final ImageView stepImage;

    /**
     * Only stores the references; localFieldCount comes from the caller, and no variables or
     * rebinding logic are declared here.
     */
    public FragmentMemberSignupCompleteBinding(Object bindingComponent, View view, int localFieldCount, TextView completeButton, ImageView completeImage, ComponentAppbarBinding componentAppbar, ConstraintLayout container, LinearLayout mainLayout, LinearLayout signupCompleteLayout, ImageView stepImage) {
        super(bindingComponent, view, localFieldCount);
        this.completeButton = completeButton;
        this.completeImage = completeImage;
        this.componentAppbar = componentAppbar;
        this.container = container;
        this.mainLayout = mainLayout;
        this.signupCompleteLayout = signupCompleteLayout;
        this.stepImage = stepImage;
    }

    @NonNull
    public static FragmentMemberSignupCompleteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with a null parent and attachToParent false, through the two-argument overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMemberSignupCompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMemberSignupCompleteBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the same layout constant as both inflateInternal calls below, and they must stay in
        // step for the cast to hold.
        return (FragmentMemberSignupCompleteBinding) ViewDataBinding.bind(bindingComponent, view, 2131558529);
    }

    @NonNull
    public static FragmentMemberSignupCompleteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMemberSignupCompleteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the root is added to viewGroup; with false, viewGroup only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(layoutInflater, 2131558529, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMemberSignupCompleteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(layoutInflater, 2131558529, null, false, bindingComponent);
    }
}
