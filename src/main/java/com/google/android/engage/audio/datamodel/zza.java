/*
 * Collects a title, subtitle, position, duration and image-related values through chained setters,
 * each of which stores its argument and returns the same instance. Images and the string given to
 * zzd are handed to the held zzs object rather than kept in fields here. The static accessors let
 * zzc's constructor read every stored value. Anything never set stays null.
 */
package com.google.android.engage.audio.datamodel;

import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.zzs;

import java.util.List;

final class zza {
    private String zza;
    private String zzb;
    private Integer zzc;
    private Long zzd;
    // Builder for the shared image metadata
    private final zzs zze = new zzs();

    public zza() {
    }

    public final zza zza(Image image) {
        zze.zza(image);
        return this;
    }

    /**
     * Boxed into a Long so that null can mean "never set"; zzc then leaves out key "D" instead of
     * writing 0.
     */
    public final zza zze(long durationMillis) {
        this.zzd = Long.valueOf(durationMillis);
        return this;
    }

    public final zza zzb(List<Image> images) {
        zze.zzb(images);
        return this;
    }

    /**
     * Passed straight to zze and not kept in a field, so zzc sees it only through the zzs object.
     */
    public final zza zzd(String value) {
        zze.zzc(value);
        return this;
    }

    /**
     * Boxed for the same reason as the duration: a null position makes zzc omit key "E".
     */
    public final zza zzg(int position) {
        this.zzc = Integer.valueOf(position);
        return this;
    }

    public final zza zzc(String subtitle) {
        this.zzb = subtitle;
        return this;
    }

    public final zza zzf(String title) {
        this.zza = title;
        return this;
    }

    // Accessors read by zzc's constructor
    public static zzs zzh(zza builder) {
        return builder.zze;
    }

    public static Integer zzi(zza builder) {
        return builder.zzc;
    }

    public static Long zzj(zza builder) {
        return builder.zzd;
    }

    public static String zzk(zza builder) {
        return builder.zzb;
    }

    public static String zzl(zza builder) {
        return builder.zza;
    }
}
