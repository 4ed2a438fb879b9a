/*
 * Collects images and a title for a zzu; zzd passes this builder to the zzu constructor, which
 * reads both fields through the static accessors.
 */
package com.google.android.engage.common.datamodel;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class zzs {
    private final ImmutableList.Builder zzb = ImmutableList.builder();
    private String zza;

    public final zzs zza(Image image) {
        this.zzb.add(image);
        return this;
    }

    public final zzs zzb(List images) {
        this.zzb.addAll(images);
        return this;
    }

    public final zzu zzd() {
        return new zzu(this, null);
    }

    /**
     * A later call replaces the title, and null is stored as given.
     */
    public final zzs zzc(String title) {
        this.zza = title;
        return this;
    }

    // Accessors read by zzu when it is built.
    public static ImmutableList.Builder zze(zzs builder) {
        return builder.zzb;
    }

    public static String zzf(zzs builder) {
        return builder.zza;
    }
}
