package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.drasavia.R;

/**
 * Binding for fragment_notification_settings_layout. It has no variables, so the views are looked
 * up once by id (the app bar through its own binding) and nothing is ever rebound.
 */
public class FragmentNotificationSettingsLayoutBindingImpl extends FragmentNotificationSettingsLayoutBinding {

    /**
     * -1 marks the binding as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentNotificationSettingsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each view is looked up by id under root, so every one of these ids must exist in the
        // layout.
        super(bindingComponent, root, 0
            , ComponentAppbarBinding.bind(root.findViewById(R.id.component_appbar))
            , root.findViewById(R.id.gift_notification_switch)
            , root.findViewById(R.id.library_notification_switch)
            , root.findViewById(R.id.mail_notification_switch)
            , root.findViewById(R.id.mail_notification_switch_layout)
            , root.findViewById(R.id.notification_switch)
            , root.findViewById(R.id.rental_notification_switch)
            );
        // Clears the layout tag on the root before setRootTag stores this binding there.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
