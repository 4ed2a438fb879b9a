/*
 * Takes the values held by a zza builder once, in its constructor, and keeps them in final fields.
 * It turns them into an Android Bundle and exposes them as Optional getters. The builder's zzs
 * object is turned into a zzu through zzd(), and that zzu supplies the nested bundle, the images
 * and one Optional.
 */
package com.google.android.engage.audio.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.engage.common.datamodel.zzu;
import com.google.common.base.Optional;

import java.util.List;

final class zzc {
    private final String zzb;
    private final String zzc;
    private final zzu zza_4;
    private final Long zzd;
    private final Integer zze;

    public zzc(zza builder, zzb unused) {
        this.zza_4 = zza.zzh(builder).zzd();
        this.zzb = zza.zzl(builder);
        this.zzc = zza.zzk(builder);
        this.zzd = zza.zzj(builder);
        this.zze = zza.zzi(builder);
    }

    public final Bundle zza() {
        Bundle bundle = new Bundle();

        // Key "A" is written on every call, unlike the other keys, which are skipped when unset.
        bundle.putBundle("A", this.zza_4.zza());

        String localTitle = this.zzb;
        // TextUtils.isEmpty treats null and "" alike, so a title of "" is never written.
        if (!TextUtils.isEmpty(localTitle)) {
            bundle.putString("B", localTitle);
        }

        String localSubtitle = this.zzc;
        if (!TextUtils.isEmpty(localSubtitle)) {
            bundle.putString("C", localSubtitle);
        }

        Long localDuration = this.zzd;
        // Only null is skipped, so a duration of 0 still yields "D" = 0.
        if (localDuration != null) {
            bundle.putLong("D", localDuration);
        }

        Integer localPosition = this.zze;
        if (localPosition != null) {
            bundle.putInt("E", localPosition);
        }
        return bundle;
    }

    public final Optional<String> zzb() {
        String localSubtitle = this.zzc;
        // Follows the same emptiness rule as key "C": a subtitle of "" gives absent, not
        // Optional.of("").
        if (TextUtils.isEmpty(localSubtitle)) {
            return Optional.absent();
        }
        return Optional.of(localSubtitle);
    }

    public final Optional zzc() {
        return this.zza_4.zzb();
    }

    public final Optional<Long> zzd() {
        return Optional.fromNullable(this.zzd);
    }

    public final Optional<Integer> zze() {
        return Optional.fromNullable(this.zze);
    }

    /**
     * Unlike zzb, this returns the title unchecked, so it may be null or empty.
     */
    public final String zzf() {
        return this.zzb;
    }

    public final List zzg() {
        return this.zza_4.zzc();
    }
}
