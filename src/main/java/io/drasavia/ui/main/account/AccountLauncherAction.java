/*
 * Holds an activity-result launcher and an activity. When invoked, it hands both to one of two
 * ComposeAccountViewKt methods, chosen by classId.
 */
package io.drasavia.ui.main.account;

import android.app.Activity;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.jvm.functions.Function0;

public final class AccountLauncherAction implements Function0 {
    public final int classId;
    public final ManagedActivityResultLauncher launcher;
    public final Activity activity;

    public AccountLauncherAction(ManagedActivityResultLauncher managedActivityResultLauncher, Activity activity, int classId) {
        this.classId = classId;
        this.launcher = managedActivityResultLauncher;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // classId 0 selects I. Every other value selects L, and both receive the launcher first
        // and the activity second.
        switch (this.classId) {
            case 0:
                return ComposeAccountViewKt.I(this.launcher, this.activity);
            default:
                return ComposeAccountViewKt.L(this.launcher, this.activity);
        }
    }
}
