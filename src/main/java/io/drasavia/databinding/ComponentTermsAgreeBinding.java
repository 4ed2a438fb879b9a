/*
 * Exposes the views and variables of the component_terms_agree layout: five CheckBoxes, two
 * ImageViews, and four bindable values (a sign-up flag, a switch-change callback, a
 * TermUseViewModel and a TermsKindsVisibility). Getters return the protected fields directly,
 * while the setters are abstract and left to the concrete subclass. Static inflate and bind
 * overloads all reach inflateInternal or ViewDataBinding.bind with R.layout.component_terms_agree,
 * and DataBindingUtil.getDefaultComponent() is filled in where no component is given.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.core.TermsKindsVisibility;
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel;

public abstract class ComponentTermsAgreeBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox ageLimitCheck;
    @NonNull
    public final CheckBox allAgreeCheck;
    @NonNull
    public final ImageView goPrivacy;
    @NonNull
    public final ImageView goTerms;
    @NonNull
    public final CheckBox marketingAgreeCheck;
    @NonNull
    public final CheckBox privacyCheck;
    @NonNull
    public final CheckBox termsOfServiceCheck;
    /**
     * Each of these fields starts null and stays null until its setter runs. Because getIsSignUp
     * returns a Boolean, callers see null rather than false before setIsSignUp is called.
     */
    @Bindable
    protected Boolean mIsSignUp;
    @Bindable
    protected MemberRegisterMobileFragment.SwitchChanged mSwitchChanged;
    @Bindable
    protected TermUseViewModel mTermUserModel;
    @Bindable
    protected TermsKindsVisibility mTermsKindsVisibility;

    public ComponentTermsAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox ageLimitCheck
            , CheckBox allAgreeCheck
            , ImageView goPrivacy
            , ImageView goTerms
            , CheckBox marketingAgreeCheck
            , CheckBox privacyCheck
            , CheckBox termsOfServiceCheck
    ) {
        // The views come in already located, so the constructor only stores them in the final
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ageLimitCheck = ageLimitCheck;
        this.allAgreeCheck = allAgreeCheck;
        this.goPrivacy = goPrivacy;
        this.goTerms = goTerms;
        this.marketingAgreeCheck = marketingAgreeCheck;
        this.privacyCheck = privacyCheck;
        this.termsOfServiceCheck = termsOfServiceCheck;
    }

    @Nullable
    public Boolean getIsSignUp() {
        return mIsSignUp;
    }

    /**
     * This setter is abstract: this class keeps the field but leaves the setter to the concrete
     * subclass.
     */
    public abstract void setIsSignUp(@Nullable Boolean IsSignUp);

    @Nullable
    public MemberRegisterMobileFragment.SwitchChanged getSwitchChanged() {
        return mSwitchChanged;
    }

    public abstract void setSwitchChanged(@Nullable MemberRegisterMobileFragment.SwitchChanged SwitchChanged);

    @Nullable
    public TermUseViewModel getTermUserModel() {
        return mTermUserModel;
    }

    public abstract void setTermUserModel(@Nullable TermUseViewModel TermUserModel);

    @Nullable
    public TermsKindsVisibility getTermsKindsVisibility() {
        return mTermsKindsVisibility;
    }

    public abstract void setTermsKindsVisibility(@Nullable TermsKindsVisibility TermsKindsVisibility);


    @NonNull
    public static ComponentTermsAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers that never set one get the app-wide
        // default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentTermsAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComponentTermsAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the inflated root is not attached to any view group.
        return inflateInternal(inflater, R.layout.component_terms_agree, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ComponentTermsAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.component_terms_agree, root, attachToRoot, bindingComponent);
    }

    public static ComponentTermsAgreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComponentTermsAgreeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from component_terms_agree, because that layout
        // id selects the binding class.
        return (ComponentTermsAgreeBinding) bind(bindingComponent, view, R.layout.component_terms_agree);
    }
}
