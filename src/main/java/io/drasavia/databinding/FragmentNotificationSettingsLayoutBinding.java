package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

/**
 * Binding for the notification settings screen: the app bar and the five notification switches
 * (the mail switch inside its own row). It declares no bindable variables.
 */
public abstract class FragmentNotificationSettingsLayoutBinding extends ViewDataBinding {

    /**
     * Each field holds the view of the matching id and is set only in the constructor.
     */
    @NonNull
    public final ComponentAppbarBinding componentAppbar;
    @NonNull
    public final SwitchCompat giftNotificationSwitch;
    @NonNull
    public final SwitchCompat libraryNotificationSwitch;
    @NonNull
    public final SwitchCompat mailNotificationSwitch;
    @NonNull
    public final LinearLayout mailNotificationSwitchLayout;
    @NonNull
    public final SwitchCompat notificationSwitch;
    @NonNull
    public final SwitchCompat rentalNotificationSwitch;

    /**
     * localFieldCount is the number of observed fields the subclass tracks;
     * FragmentNotificationSettingsLayoutBindingImpl passes 0.
     */
    protected FragmentNotificationSettingsLayoutBinding(Object bindingComponent, View view, int localFieldCount, ComponentAppbarBinding componentAppbar, SwitchCompat giftNotificationSwitch, SwitchCompat libraryNotificationSwitch, SwitchCompat mailNotificationSwitch, LinearLayout mailNotificationSwitchLayout, SwitchCompat notificationSwitch, SwitchCompat rentalNotificationSwitch) {
        super(bindingComponent, view, localFieldCount);
        this.componentAppbar = componentAppbar;
        this.giftNotificationSwitch = giftNotificationSwitch;
        this.libraryNotificationSwitch = libraryNotificationSwitch;
        this.mailNotificationSwitch = mailNotificationSwitch;
        this.mailNotificationSwitchLayout = mailNotificationSwitchLayout;
        this.notificationSwitch = notificationSwitch;
        this.rentalNotificationSwitch = rentalNotificationSwitch;
    }

    @NonNull
    public static FragmentNotificationSettingsLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Uses the component set through DataBindingUtil, or null when none was set.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNotificationSettingsLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent false, viewGroup only supplies layout params, and the caller adds
        // the root itself.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_notification_settings_layout, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static FragmentNotificationSettingsLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // There is no parent, so no layout params from a container are applied to the root.
        return inflate(layoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNotificationSettingsLayoutBinding bind(@NonNull View view) {
        // view must be the root of fragment_notification_settings_layout; the result is cast to
        // this type.
        return (FragmentNotificationSettingsLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_notification_settings_layout);
    }
}
