/*
 * Accumulates the parts of a zzm: an entity list, a display-time-window list, an optional
 * AccountProfile and a flag that starts false. Each setter returns this for chaining, and zzg
 * passes the builder to the zzm constructor, which reads the private fields through the static
 * accessors.
 */
package com.google.android.engage.common.datamodel;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class zzk {
    private AccountProfile zzb;
    private final ImmutableList.Builder zzc = ImmutableList.builder();
    private boolean zza = false;
    private final ImmutableList.Builder zzd = ImmutableList.builder();

    /**
     * Appends each window in order to the same zzd list that zzc feeds; Guava's builder throws
     * NullPointerException on a null list or element.
     */
    public final zzk zzb(List timeWindows) {
        this.zzd.addAll(timeWindows);
        return this;
    }

    public final zzk zzd(Entity entity) {
        this.zzc.add(entity);
        return this;
    }

    public final zzk zzc(DisplayTimeWindow timeWindow) {
        this.zzd.add(timeWindow);
        return this;
    }

    public final zzm zzg() {
        return new zzm(this, null);
    }

    public final zzk zze(AccountProfile accountProfile) {
        this.zzb = accountProfile;
        return this;
    }

    public final zzk zzf(boolean enabled) {
        this.zza = enabled;
        return this;
    }

    // Accessors read by zzm when it is built.
    public static AccountProfile zza(zzk builder) {
        return builder.zzb;
    }

    public static ImmutableList.Builder zzh(zzk builder) {
        return builder.zzd;
    }

    public static ImmutableList.Builder zzi(zzk builder) {
        return builder.zzc;
    }

    public static boolean zzj(zzk builder) {
        return builder.zza;
    }
}
