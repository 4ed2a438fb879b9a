/*
 * Builds an EngagementCluster from sign-in and user-settings cards, which are appended in call
 * order to the entity list of one inner zzk that static zza exposes.
 */
package com.google.android.engage.common.datamodel;

public final class zzp {
    private final zzk zza = new zzk();

    public final zzp zzb(SignInCardEntity card) {
        this.zza.zzd(card);
        return this;
    }

    public final zzp zzc(UserSettingsCardEntity card) {
        this.zza.zzd(card);
        return this;
    }

    public final EngagementCluster zzd() {
        return new EngagementCluster(this, null);
    }

    public static zzk zza(zzp builder) {
        return builder.zza;
    }
}
