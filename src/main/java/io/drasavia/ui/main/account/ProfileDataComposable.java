/*
 * Bundles a ProfileData and a flag value into a two-argument callback. When it is called with a
 * Composer and an Integer, classId routes all four values to one of three ComposeAccountViewKt
 * methods.
 */
package io.drasavia.ui.main.account;

import androidx.compose.runtime.Composer;

import io.drasavia.model.ProfileData;

import kotlin.jvm.functions.Function2;

public final class ProfileDataComposable implements Function2 {
    public final int classId;
    public final ProfileData profileData;
    public final int changed;

    public ProfileDataComposable(ProfileData profileData, int changed, int classId) {
        this.classId = classId;
        this.profileData = profileData;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        int classId = this.classId;
        int changed = this.changed;
        ProfileData profileData = this.profileData;
        // 0 selects x and 1 selects m. Any other id, including negative ones, selects h, and all
        // three share the same argument order.
        switch (classId) {
            case 0:
                return ComposeAccountViewKt.x(profileData, changed, (Composer) obj, intValue);
            case 1:
                return ComposeAccountViewKt.m(profileData, changed, (Composer) obj, intValue);
            default:
                return ComposeAccountViewKt.h(profileData, changed, (Composer) obj, intValue);
        }
    }
}
