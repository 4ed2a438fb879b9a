package io.drasavia.ui.base;

import android.widget.ImageView;

/**
 * An account screen with the profile image that BaseMyAccountActivity sets and clears. Kotlin
 * callers read the image as the property {@code profileImage}.
 */
public abstract class BaseAccountFragment extends BaseFragment {

    /**
     * Both members are abstract, so each account screen supplies its own image view and its own
     * clearing.
     */
    public abstract void deleteProfileImage();

    public abstract ImageView getProfileImage();
}
